// Stand-in for the host's frequent-flyer card of a traveller.
package ctrip.android.personinfo.passenger.model;

import java.io.Serializable;

public class CtripFFPModel implements Serializable {
    public String cardType = "";
    public String cardName = "";
    public String cardNumber = "";
}
