// Stand-in for the host's OCR result code: "0"/"104" read, "101"/"102" picture not clear, "103" failed.
package ctrip.android.personinfo.passenger.model;

public class CardScanResultInfoModel {
    private String result;

    public String getResult() { return result; }
    public void setResult(String result) { this.result = result; }
}
