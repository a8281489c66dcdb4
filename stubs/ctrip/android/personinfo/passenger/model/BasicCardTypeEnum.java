// Stand-in for the host's card types: each type's code and name (the ones PersonUtil offers).
package ctrip.android.personinfo.passenger.model;

public enum BasicCardTypeEnum {
    IDCard(1, "身份证"),
    Passport(2, "护照"),
    HomeReturnPermit(7, "回乡证"),
    MTP(8, "台胞证"),
    HKMacauPermit(10, "港澳通行证"),
    TaiwanPermit(22, "台湾通行证"),
    ForeignerResident(28, "外国人永久居留身份证"),
    Other(99, "其它");

    private final int value;
    private final String name;

    BasicCardTypeEnum(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
