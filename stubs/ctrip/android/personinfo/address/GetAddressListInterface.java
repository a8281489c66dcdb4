// Stand-in for the host's address-list listener: told when a load of the list ends.
package ctrip.android.personinfo.address;

import ctrip.business.BusinessResponseEntity;

public interface GetAddressListInterface {
    void GetAddressFinished(boolean success, BusinessResponseEntity entity);
}
