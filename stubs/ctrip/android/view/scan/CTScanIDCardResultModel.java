// Stand-in for the host's ID-card scan result: number, name and birthday, as read and as confirmed.
package ctrip.android.view.scan;

public class CTScanIDCardResultModel extends CTScanResultModel {
    private String idCardNo;
    private String originalIDCardNo;
    private String fullName;
    private String originalFullName;
    private String birthday;
    private String confirmFullName;
    private String confirmICNo;

    public String getIdCardNo() { return idCardNo; }
    public void setIdCardNo(String idCardNo) { this.idCardNo = idCardNo; }
    public String getOriginalIDCardNo() { return originalIDCardNo; }
    public void setOriginalIDCardNo(String originalIDCardNo) { this.originalIDCardNo = originalIDCardNo; }
    public String getFullName() { return fullName; }
    public void setFullName(String fullName) { this.fullName = fullName; }
    public String getOriginalFullName() { return originalFullName; }
    public void setOriginalFullName(String originalFullName) { this.originalFullName = originalFullName; }
    public String getBirthday() { return birthday; }
    public void setBirthday(String birthday) { this.birthday = birthday; }
    public String getConfirmFullName() { return confirmFullName; }
    public void setConfirmFullName(String confirmFullName) { this.confirmFullName = confirmFullName; }
    public String getConfirmICNo() { return confirmICNo; }
    public void setConfirmICNo(String confirmICNo) { this.confirmICNo = confirmICNo; }
}
