// Stand-in for the host's legacy check result: passed or not, the message's string id and the name that counts in law.
package ctrip.sender.widget;

public class DataVeryResult {
    private boolean varifyPass;
    private int errorInfo = -1;
    private String nameInLaw = "";

    public boolean isVarifyPass() {
        return varifyPass;
    }

    public void setVarifyPass(boolean varifyPass) {
        this.varifyPass = varifyPass;
    }

    public int getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(int errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getNameInLaw() {
        return nameInLaw;
    }

    public void setNameInLaw(String nameInLaw) {
        this.nameInLaw = nameInLaw;
    }
}
