// Stand-in for the host's passenger-page listener: told of adds, edits, deletes and a finished pick.
package ctrip.android.personinfo.passenger;

import ctrip.android.personinfo.passenger.model.CtripPassengerModel;

import java.util.ArrayList;

public interface OnPassengerOperateInterface {
    default void onPassengerDeleteClicked(String tag, int inforID) {
    }

    default void onPassengerAddClicked(String tag, CtripPassengerModel passengerModel) {
    }

    default void onPassengerEditClicked(String tag, CtripPassengerModel passengerModel) {
    }

    /** A listener with no rules of its own raises no objection. */
    default PersonVeryResult isPassengerDataValid(String tag, CtripPassengerModel passengerModel) {
        return new PersonVeryResult();
    }

    default boolean FinishSelectPassengerClicked(String tag, ArrayList<CtripPassengerModel> selectedList) {
        return false;
    }
}
