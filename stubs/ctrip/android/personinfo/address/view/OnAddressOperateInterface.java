// Stand-in for the host's address-page listener: told of adds, edits and deletes.
package ctrip.android.personinfo.address.view;

import ctrip.android.personinfo.address.model.CustomerAddressItemModel;

public interface OnAddressOperateInterface {
    void onAddressAddClicked(CustomerAddressItemModel addedModel);

    void onAddressEditClicked(CustomerAddressItemModel editModel);

    void onAddressDelectClicked(int addressID);
}
