// Stand-in for the host's passenger-list listener: told when a load of the list ends.
package ctrip.android.personinfo.passenger;

import ctrip.business.BusinessResponseEntity;

public interface GetPassengerListInterface {
    void GetPassengerFinished(boolean success, BusinessResponseEntity entity);
}
