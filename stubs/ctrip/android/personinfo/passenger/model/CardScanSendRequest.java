// Stand-in for the host's card picture OCR request (service CardScanSend): the picture (Base64 JPEG) and its batch, serial number and card type.
package ctrip.android.personinfo.passenger.model;

import java.util.ArrayList;

import ctrip.base.core.http.BaseHTTPRequest;

public class CardScanSendRequest extends BaseHTTPRequest {
    private String uID;
    private ArrayList<String> parameterList;
    private String batchNumber;
    private String imageStream;
    private String serialNumber;
    private String type;

    public void setUID(String uID) { this.uID = uID; }
    public void setParameterList(ArrayList<String> parameterList) { this.parameterList = parameterList; }
    public void setBatchNumber(String batchNumber) { this.batchNumber = batchNumber; }
    public void setImageStream(String imageStream) { this.imageStream = imageStream; }
    public void setSerialNumber(String serialNumber) { this.serialNumber = serialNumber; }
    public void setType(String type) { this.type = type; }
}
