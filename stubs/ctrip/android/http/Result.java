// Stand-in for the host's service result block: a code (0 = success) and a message.
package ctrip.android.http;

public class Result {
    public int resultCode;
    public String resultMsg;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Result)) {
            return false;
        }
        Result that = (Result) o;
        return resultCode == that.resultCode && (resultMsg == null ? that.resultMsg == null : resultMsg.equals(that.resultMsg));
    }

    @Override
    public int hashCode() {
        return 31 * resultCode + (resultMsg == null ? 0 : resultMsg.hashCode());
    }
}
