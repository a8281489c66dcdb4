// Stand-in for the host's table of service error messages: the message for an error code.
package ctrip.business;

public class ServerExceptionDefine {
    public static final int UNKNOWN_SERVICE_CODE = 91002;

    public static String getExceptionMsg(int code) {
        switch (code) {
            case UNKNOWN_SERVICE_CODE:
                return "服务码不存在";
            default:
                return "服务异常(" + code + ")";
        }
    }
}
