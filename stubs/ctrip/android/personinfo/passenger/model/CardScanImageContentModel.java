// Stand-in for one field the OCR read: key (Name, IDNumber, PassportNumber, BirthDate, ...), value, and where it lies ("x,y").
package ctrip.android.personinfo.passenger.model;

public class CardScanImageContentModel {
    private String key;
    private String value;
    private String startCoordinate;
    private String endCoordinate;

    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public String getStartCoordinate() { return startCoordinate; }
    public void setStartCoordinate(String startCoordinate) { this.startCoordinate = startCoordinate; }
    public String getEndCoordinate() { return endCoordinate; }
    public void setEndCoordinate(String endCoordinate) { this.endCoordinate = endCoordinate; }
}
