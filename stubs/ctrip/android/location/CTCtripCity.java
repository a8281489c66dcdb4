// Stand-in for the host's located city of its own city list.
package ctrip.android.location;

public class CTCtripCity {
    public String cityName = "";
}
