// Stand-in for the host's sign-in request: which sign-in page to open and why.
package ctrip.business.login;

public class CtripLoginModel {
    public final int loginType;
    public final String source;

    private CtripLoginModel(int loginType, String source) {
        this.loginType = loginType;
        this.source = source;
    }

    public static class LoginModelBuilder {
        private final int loginType;
        private final String source;

        public LoginModelBuilder(int loginType, String source) {
            this.loginType = loginType;
            this.source = source;
        }

        private boolean showMemberOrNot;

        public LoginModelBuilder setShowMemberOrNot(boolean show) {
            this.showMemberOrNot = show;
            return this;
        }

        public CtripLoginModel creat() {
            return new CtripLoginModel(loginType, source);
        }
    }
}
