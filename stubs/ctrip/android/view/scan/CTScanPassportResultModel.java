// Stand-in for the host's passport scan result: names, number, country, dates and sex, as read and as confirmed.
package ctrip.android.view.scan;

public class CTScanPassportResultModel extends CTScanResultModel {
    private String name;
    private String originalName;
    private String surname;
    private String givenname;
    private String passportNO;
    private String country3Code;
    private String gender;
    private String birthday;
    private String invalidDay;
    private String originalSN;
    private String originalGN;
    private String originalPNo;
    private String confirmName;
    private String confirmSN;
    private String confirmGN;
    private String confirmPNo;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getOriginalName() { return originalName; }
    public void setOriginalName(String originalName) { this.originalName = originalName; }
    public String getSurname() { return surname; }
    public void setSurname(String surname) { this.surname = surname; }
    public String getGivenname() { return givenname; }
    public void setGivenname(String givenname) { this.givenname = givenname; }
    public String getPassportNO() { return passportNO; }
    public void setPassportNO(String passportNO) { this.passportNO = passportNO; }
    public String getCountry3Code() { return country3Code; }
    public void setCountry3Code(String country3Code) { this.country3Code = country3Code; }
    public String getGender() { return gender; }
    public void setGender(String gender) { this.gender = gender; }
    public String getBirthday() { return birthday; }
    public void setBirthday(String birthday) { this.birthday = birthday; }
    public String getInvalidDay() { return invalidDay; }
    public void setInvalidDay(String invalidDay) { this.invalidDay = invalidDay; }
    public String getOriginalSN() { return originalSN; }
    public void setOriginalSN(String originalSN) { this.originalSN = originalSN; }
    public String getOriginalGN() { return originalGN; }
    public void setOriginalGN(String originalGN) { this.originalGN = originalGN; }
    public String getOriginalPNo() { return originalPNo; }
    public void setOriginalPNo(String originalPNo) { this.originalPNo = originalPNo; }
    public String getConfirmName() { return confirmName; }
    public void setConfirmName(String confirmName) { this.confirmName = confirmName; }
    public String getConfirmSN() { return confirmSN; }
    public void setConfirmSN(String confirmSN) { this.confirmSN = confirmSN; }
    public String getConfirmGN() { return confirmGN; }
    public void setConfirmGN(String confirmGN) { this.confirmGN = confirmGN; }
    public String getConfirmPNo() { return confirmPNo; }
    public void setConfirmPNo(String confirmPNo) { this.confirmPNo = confirmPNo; }
}
