// Stand-in for the host's card picture OCR answer: the result code and the fields read.
package ctrip.android.personinfo.passenger.model;

import java.util.List;

public class CardScanSendResponse {
    private CardScanResultInfoModel result;
    private List<CardScanImageContentModel> imageContentList;

    public CardScanResultInfoModel getResult() { return result; }
    public void setResult(CardScanResultInfoModel result) { this.result = result; }
    public List<CardScanImageContentModel> getImageContentList() { return imageContentList; }
    public void setImageContentList(List<CardScanImageContentModel> imageContentList) { this.imageContentList = imageContentList; }
}
