// Stand-in for the host's address client: loads the member's addresses from the in-memory member service
// and hands adds, edits and deletes to it; listeners hear once when each load ends.
package ctrip.android.personinfo.address;

import ctrip.android.personinfo.DownloaderStateEnum;
import ctrip.android.personinfo.OperateStateEnum;
import ctrip.android.personinfo.address.model.CustomerAddressItemModel;
import ctrip.business.BusinessResponseEntity;
import ctrip.localserver.TravellerStore;

import java.util.ArrayList;

public class CtripAddressManager {
    private static final CtripAddressManager INSTANCE = new CtripAddressManager();

    private final ArrayList<GetAddressListInterface> listeners = new ArrayList<GetAddressListInterface>();
    private ArrayList<CustomerAddressItemModel> addressList = new ArrayList<CustomerAddressItemModel>();
    private DownloaderStateEnum state = DownloaderStateEnum.init;

    public static CtripAddressManager getInstance() {
        return INSTANCE;
    }

    /** Read: the current state; Update: sets it and answers it. */
    public synchronized DownloaderStateEnum getLoadingState(OperateStateEnum operate, DownloaderStateEnum newState) {
        if (operate == OperateStateEnum.Update) {
            state = newState;
        }
        return state;
    }

    public synchronized void registGetAddressData(GetAddressListInterface listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void download(boolean useCache) {
        load();
    }

    public void refreshAddressList(boolean useCache) {
        load();
    }

    private void load() {
        ArrayList<GetAddressListInterface> toTell;
        synchronized (this) {
            addressList = TravellerStore.getInstance().listAddresses();
            state = DownloaderStateEnum.isLoadingSuccess;
            toTell = new ArrayList<GetAddressListInterface>(listeners);
            listeners.clear();
        }
        for (GetAddressListInterface listener : toTell) {
            listener.GetAddressFinished(true, BusinessResponseEntity.getInstance());
        }
    }

    public synchronized ArrayList<CustomerAddressItemModel> getAddressList() {
        return addressList;
    }

    /** Saves a new address (or the changes of one, by its id); answers the stored copy, null on failure. */
    public CustomerAddressItemModel saveAddress(CustomerAddressItemModel model, boolean isAdd) {
        return TravellerStore.getInstance().saveAddress(model, isAdd);
    }

    public boolean deleteAddress(int inforID) {
        return TravellerStore.getInstance().deleteAddress(inforID);
    }
}
