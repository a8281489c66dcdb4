// Stand-in for the host's passenger client: pages the member's travellers from the in-memory member service
// and hands adds, edits and deletes to it; listeners hear once when each load ends.
package ctrip.android.personinfo.passenger;

import ctrip.android.personinfo.DownloaderStateEnum;
import ctrip.android.personinfo.OperateStateEnum;
import ctrip.android.personinfo.passenger.model.CtripPassengerModel;
import ctrip.business.BusinessResponseEntity;
import ctrip.localserver.TravellerStore;

import java.util.ArrayList;

public class CtripPassengerManager {
    public static final int PAGE_SIZE = 20;
    private static final CtripPassengerManager INSTANCE = new CtripPassengerManager();

    private final ArrayList<GetPassengerListInterface> listeners = new ArrayList<GetPassengerListInterface>();
    private final ArrayList<CtripPassengerModel> passengerList = new ArrayList<CtripPassengerModel>();
    private DownloaderStateEnum state = DownloaderStateEnum.init;
    private Integer pageIndex;
    private int totalPage;

    public static CtripPassengerManager getInstance() {
        return INSTANCE;
    }

    /** The passenger as the editor takes it, from one passenger of the common-passenger service (null for null). */
    public static CtripPassengerModel getPassengerModelByResponseV2(ctrip.android.personinfo.passenger.network.GetCommonPassenger.CommonPassengerInfo info) {
        if (info == null) {
            return null;
        }
        CtripPassengerModel model = new CtripPassengerModel();
        model.inforID = info.PassengerID;
        model.nameCN = info.CNName == null ? "" : info.CNName;
        model.nameEN = info.ENName == null ? "" : info.ENName;
        model.gender = info.Gender;
        model.birthday = info.Birthday == null ? "" : info.Birthday;
        model.nationality = info.Nationality == null ? "" : info.Nationality;
        model.mobilephone = info.MobilePhone == null ? "" : info.MobilePhone;
        return model;
    }

    /** Read: the current state; Update: sets it and answers it. */
    public synchronized DownloaderStateEnum getLoadingState(OperateStateEnum operate, DownloaderStateEnum newState) {
        if (operate == OperateStateEnum.Update) {
            state = newState;
        }
        return state;
    }

    public synchronized void registGetPassengerData(GetPassengerListInterface listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unRegistGetPersonData(GetPassengerListInterface listener) {
        listeners.remove(listener);
    }

    /** Loads the first page again (a cached list is loaded again too: the store is local). */
    public void downloadPassenger(boolean useCache) {
        sendGetPassengerList(1);
    }

    public void refreshPassengerList(boolean useCache) {
        sendGetPassengerList(1);
    }

    /** Loads one page (0 and 1 both mean the first page, which starts the list anew). */
    public void sendGetPassengerList(int page) {
        if (page < 1) {
            page = 1;
        }
        BusinessResponseEntity entity = BusinessResponseEntity.getInstance();
        boolean success;
        synchronized (this) {
            state = DownloaderStateEnum.isLoading;
            ArrayList<CtripPassengerModel> all = TravellerStore.getInstance().listPassengers();
            totalPage = all == null ? 1 : Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            if (all == null) {
                // nobody is signed in: a failed load
                success = false;
                entity.setResponseState("1");
                entity.setErrorCode(401);
                entity.setErrorInfo("请先登录");
            } else if (page > totalPage) {
                success = false;
                entity.setResponseState("1");
                entity.setErrorCode(90004);
                entity.setErrorInfo("当前已是最后一页");
            } else {
                success = true;
                if (page == 1) {
                    passengerList.clear();
                }
                for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
                    passengerList.add(all.get(i));
                }
                pageIndex = page;
            }
            state = success ? DownloaderStateEnum.isLoadingSuccess : DownloaderStateEnum.isLoadingFail;
        }
        ArrayList<GetPassengerListInterface> toTell;
        synchronized (this) {
            toTell = new ArrayList<GetPassengerListInterface>(listeners);
            listeners.clear();
        }
        for (GetPassengerListInterface listener : toTell) {
            listener.GetPassengerFinished(success, entity);
        }
    }

    /** The last page loaded, null before the first load. */
    public synchronized Integer getPassengerListPageIndex() {
        return pageIndex;
    }

    public synchronized int getTotalPage() {
        return totalPage;
    }

    /** The travellers of the pages loaded so far. */
    public synchronized ArrayList<CtripPassengerModel> getPassengerList() {
        return new ArrayList<CtripPassengerModel>(passengerList);
    }

    public boolean hasSelf() {
        for (CtripPassengerModel model : TravellerStore.getInstance().listPassengers()) {
            if (model.isSelf) {
                return true;
            }
        }
        return false;
    }

    /** Saves a new traveller; answers the stored copy (with its id), null on failure. */
    public CtripPassengerModel addPassenger(CtripPassengerModel model) {
        return TravellerStore.getInstance().savePassenger(model, true);
    }

    /** Saves the changes of a traveller by its id; answers the stored copy, null when unknown. */
    public CtripPassengerModel updatePassenger(CtripPassengerModel model) {
        return TravellerStore.getInstance().savePassenger(model, false);
    }

    public boolean deletePassenger(int inforID) {
        return TravellerStore.getInstance().deletePassenger(inforID);
    }
}
