// Stand-in for the host's validation result: pass flag, error string id, field to highlight, name kept.
package ctrip.android.personinfo.passenger;

public class PersonVeryResult {
    public enum HighLightType {
        NULL, CARD_TYPE, CARD_NO, CN_NAME, CN_NAME_SPEC, E_NAME_L, E_NAME_F, E_NAME_M, EN_NAME_LONG, EN_NAME_SPEC,
        MOBILEPHONE, EMAIL, NATION, GENDER, BIRTHDAY
    }

    public enum FinalNameType {
        CN, EN
    }

    /** A new result has no objection: it passes, with no error and nothing highlighted. */
    private boolean varifyPass = true;
    private int errorInfoID = -1;
    private String errorInfoArg = "";
    private HighLightType highLightType = HighLightType.NULL;
    private FinalNameType finalName;

    public boolean isVarifyPass() { return varifyPass; }
    public void setVarifyPass(boolean varifyPass) { this.varifyPass = varifyPass; }
    public int getErrorInfoID() { return errorInfoID; }
    public void setErrorInfoID(int errorInfoID) { this.errorInfoID = errorInfoID; }
    /** The error with the name of what it concerns (e.g. a card type). */
    public void setErrorInfoID(int errorInfoID, String errorInfoArg) { this.errorInfoID = errorInfoID; this.errorInfoArg = errorInfoArg; }
    public String getErrorInfoArg() { return errorInfoArg; }
    public HighLightType getHighLightType() { return highLightType; }
    public void setHighLightType(HighLightType highLightType) { this.highLightType = highLightType; }
    public FinalNameType getFinalName() { return finalName; }
    public void setFinalName(FinalNameType finalName) { this.finalName = finalName; }
}
