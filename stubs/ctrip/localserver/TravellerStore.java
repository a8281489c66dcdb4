// Stand-in for the member back end's traveller services: the signed-in member's passengers, contacts, addresses, invoice titles and visas, kept in memory (saves and deletes change what the next list shows).
package ctrip.localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.function.ToIntFunction;

import ctrip.android.personinfo.address.model.CustomerAddressItemModel;
import ctrip.android.personinfo.contact.CtripContactManager;
import ctrip.android.personinfo.idcard.IDCardChildModel;
import ctrip.android.personinfo.passenger.model.CtripPassengerModel;
import ctrip.android.personinfo.visa.CtripVisaManager;
import ctrip.business.userinfo.CustomerUserInvoiceModel;

public class TravellerStore {
    private static final TravellerStore INSTANCE = new TravellerStore();
    private static final String STORE = "traveller";

    public static TravellerStore getInstance() {
        return INSTANCE;
    }

    /** Hooks the invoice-title services into the member service's routing. */
    public static void install() {
        MemberServer.route("10091/mutateInvoiceTitle.json", new MemberServer.Handler() {
            @Override
            public JSONObject handle(JSONObject request) throws MemberServer.Fault {
                return INSTANCE.mutateInvoiceTitle(request);
            }
        });
        MemberServer.route("10091/CheckInvoiceTitle.json", new MemberServer.Handler() {
            @Override
            public JSONObject handle(JSONObject request) throws MemberServer.Fault {
                return INSTANCE.checkInvoiceTitle(request);
            }
        });
        MemberServer.route("12251/getCustTaxnrByCustName.json", new MemberServer.Handler() {
            @Override
            public JSONObject handle(JSONObject request) throws MemberServer.Fault {
                return INSTANCE.custTaxnrByCustName(request);
            }
        });
    }

    // ---- the member's lists ----

    @SuppressWarnings("unchecked")
    private <T> ArrayList<T> list(MemberServer.Member member, String name) {
        JSONObject store = member.store(STORE);
        Object list = store.get(name);
        if (!(list instanceof ArrayList)) {
            list = new ArrayList<T>();
            store.put(name, list);
        }
        return (ArrayList<T>) list;
    }

    /** The signed-in member, null when nobody is signed in. */
    private MemberServer.Member member() {
        try {
            return MemberServer.get().signedIn();
        } catch (MemberServer.Fault fault) {
            return null;
        }
    }

    private int nextId(MemberServer.Member member) {
        return member.count("traveller_next_id", 1);
    }

    // ---- passengers ----

    /** Copies of the member's travellers, null when nobody is signed in. */
    public ArrayList<CtripPassengerModel> listPassengers() {
        synchronized (MemberServer.get()) {
            MemberServer.Member member = member();
            if (member == null) {
                return null;
            }
            ArrayList<CtripPassengerModel> copy = new ArrayList<CtripPassengerModel>();
            for (CtripPassengerModel model : this.<CtripPassengerModel>list(member, "passengers")) {
                copy.add(model.clone());
            }
            return copy;
        }
    }

    /** Adds a traveller or replaces the one of the same id; answers the stored copy, null on failure. */
    public CtripPassengerModel savePassenger(CtripPassengerModel model, boolean isAdd) {
        synchronized (MemberServer.get()) {
            MemberServer.Member member = member();
            if (member == null || model == null) {
                return null;
            }
            ArrayList<CtripPassengerModel> list = list(member, "passengers");
            CtripPassengerModel stored = model.clone();
            ArrayList<IDCardChildModel> cards = new ArrayList<IDCardChildModel>();
            if (stored.iDCardOperateItemList != null) {
                for (IDCardChildModel card : stored.iDCardOperateItemList) {
                    if (card.operateType != 2) {
                        card.operateType = 0;
                        card.flag = 0;
                        cards.add(card);
                    }
                }
            }
            stored.iDCardOperateItemList = cards;
            stored.firstLetter = firstLetter(stored);
            stored.isOverdue = stored.isOverdue == null ? "" : stored.isOverdue;
            if (isAdd) {
                stored.inforID = nextId(member);
                list.add(stored);
            } else {
                int index = indexOfPassenger(list, stored.inforID);
                if (index < 0) {
                    return null;
                }
                list.set(index, stored);
            }
            return stored.clone();
        }
    }

    public boolean deletePassenger(int inforID) {
        return remove("passengers", (CtripPassengerModel passenger) -> passenger.inforID, inforID);
    }

    /** Removes the item of this id from the signed-in member's list of this name; false when nobody is signed in or no item has the id. */
    private <T> boolean remove(String name, ToIntFunction<T> idOf, int id) {
        synchronized (MemberServer.get()) {
            MemberServer.Member member = member();
            if (member == null) {
                return false;
            }
            ArrayList<T> list = list(member, name);
            for (int i = 0; i < list.size(); i++) {
                if (idOf.applyAsInt(list.get(i)) == id) {
                    list.remove(i);
                    return true;
                }
            }
            return false;
        }
    }

    private static int indexOfPassenger(ArrayList<CtripPassengerModel> list, int inforID) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).inforID == inforID) {
                return i;
            }
        }
        return -1;
    }

    /** A..Z from the English surname, else from the pinyin of the first Chinese character, else "#". */
    static String firstLetter(CtripPassengerModel model) {
        String source = model.lastName != null && model.lastName.trim().length() > 0 ? model.lastName.trim()
                : model.nameEN != null && model.nameEN.trim().length() > 0 ? model.nameEN.trim()
                : model.nameCN == null ? "" : model.nameCN.trim();
        if (source.length() == 0) {
            return "#";
        }
        char c = source.charAt(0);
        String[] readings = PinyinHelper.toHanyuPinyinStringArray(c);
        if (readings != null && readings.length > 0) {
            c = readings[0].charAt(0);
        }
        c = Character.toUpperCase(c);
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    // ---- contacts ----

    public CtripContactManager.CtripCommonContactResponse listContacts() {
        synchronized (MemberServer.get()) {
            MemberServer.Member member = member();
            if (member == null) {
                return null;
            }
            CtripContactManager.CtripCommonContactResponse response = new CtripContactManager.CtripCommonContactResponse();
            for (CtripContactManager.CtripContactCommonModel model : this.<CtripContactManager.CtripContactCommonModel>list(member, "contacts")) {
                response.commonContacts.add(model.clone());
            }
            return response;
        }
    }

    /**
     * Adds a contact (no id yet) or replaces the one of the same id. A number sent in the foreign pair (with
     * "delete_flag" in the plain pair) is kept as the contact's number; one default contact at most.
     */
    public CtripContactManager.CtripCommonContactResponse saveContact(CtripContactManager.CtripContactCommonModel model) {
        synchronized (MemberServer.get()) {
            MemberServer.Member member = member();
            if (member == null || model == null) {
                return null;
            }
            ArrayList<CtripContactManager.CtripContactCommonModel> list = list(member, "contacts");
            CtripContactManager.CtripContactCommonModel stored = model.clone();
            if ("delete_flag".equals(stored.mobilePhone) || stored.mobilePhone == null || stored.mobilePhone.length() == 0) {
                stored.mobilePhone = stored.mobilePhoneForeign == null ? "" : stored.mobilePhoneForeign;
            }
            if ("delete_flag".equals(stored.countryCode) || stored.countryCode == null || stored.countryCode.length() == 0) {
                stored.countryCode = stored.overseasCountryCode == null ? "" : stored.overseasCountryCode;
            }
            if ("1".equals(stored.isDefault)) {
                for (CtripContactManager.CtripContactCommonModel other : list) {
                    other.isDefault = "0";
                }
            }
            int index = -1;
            for (int i = 0; stored.inforID != 0 && i < list.size(); i++) {
                if (list.get(i).inforID == stored.inforID) {
                    index = i;
                }
            }
            if (index >= 0) {
                list.set(index, stored);
            } else {
                stored.inforID = nextId(member);
                list.add(stored);
            }
            CtripContactManager.CtripCommonContactResponse response = new CtripContactManager.CtripCommonContactResponse();
            response.commonContacts.add(stored.clone());
            return response;
        }
    }

    public CtripContactManager.CtripCommonContactResponse deleteContact(CtripContactManager.CtripContactCommonModel model) {
        return model != null && remove("contacts", (CtripContactManager.CtripContactCommonModel contact) -> contact.inforID, model.inforID)
                ? new CtripContactManager.CtripCommonContactResponse() : null;
    }

    // ---- addresses ----

    /** Copies of the member's addresses, empty when nobody is signed in. */
    public ArrayList<CustomerAddressItemModel> listAddresses() {
        synchronized (MemberServer.get()) {
            ArrayList<CustomerAddressItemModel> copy = new ArrayList<CustomerAddressItemModel>();
            MemberServer.Member member = member();
            if (member != null) {
                for (CustomerAddressItemModel model : this.<CustomerAddressItemModel>list(member, "addresses")) {
                    copy.add(model.clone());
                }
            }
            return copy;
        }
    }

    /** Adds an address or replaces the one of the same id (one default at most); answers the stored copy. */
    public CustomerAddressItemModel saveAddress(CustomerAddressItemModel model, boolean isAdd) {
        synchronized (MemberServer.get()) {
            MemberServer.Member member = member();
            if (member == null || model == null) {
                return null;
            }
            ArrayList<CustomerAddressItemModel> list = list(member, "addresses");
            CustomerAddressItemModel stored = model.clone();
            int index = -1;
            for (int i = 0; !isAdd && i < list.size(); i++) {
                if (list.get(i).inforID == stored.inforID) {
                    index = i;
                }
            }
            if (!isAdd && index < 0) {
                return null;
            }
            if (stored.isDefault) {
                for (CustomerAddressItemModel other : list) {
                    other.isDefault = false;
                }
            }
            if (isAdd) {
                stored.inforID = nextId(member);
                list.add(stored);
            } else {
                list.set(index, stored);
            }
            return stored.clone();
        }
    }

    public boolean deleteAddress(int inforID) {
        return remove("addresses", (CustomerAddressItemModel address) -> address.inforID, inforID);
    }

    // ---- invoice titles ----

    /** Copies of the member's invoice titles, null when nobody is signed in. */
    public ArrayList<CustomerUserInvoiceModel> listInvoiceTitles() {
        synchronized (MemberServer.get()) {
            MemberServer.Member member = member();
            if (member == null) {
                return null;
            }
            ArrayList<CustomerUserInvoiceModel> copy = new ArrayList<CustomerUserInvoiceModel>();
            for (CustomerUserInvoiceModel model : this.<CustomerUserInvoiceModel>list(member, "invoices")) {
                copy.add(model.clone());
            }
            return copy;
        }
    }

    /** Deletes the titles of these ids; false when nobody is signed in or an id is unknown. */
    public boolean deleteInvoiceTitles(ArrayList<Long> ids) {
        synchronized (MemberServer.get()) {
            MemberServer.Member member = member();
            if (member == null || ids == null) {
                return false;
            }
            ArrayList<CustomerUserInvoiceModel> list = list(member, "invoices");
            boolean all = true;
            for (Long id : ids) {
                boolean found = false;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).inforID == id) {
                        list.remove(i);
                        found = true;
                        break;
                    }
                }
                all &= found;
            }
            return all;
        }
    }

    /** 10091/mutateInvoiceTitle: {inId (0 = new), intle, invoiceTitleType, taxpayerNumber, company...}. */
    JSONObject mutateInvoiceTitle(JSONObject request) throws MemberServer.Fault {
        MemberServer.Member member = MemberServer.get().signedIn();
        ArrayList<CustomerUserInvoiceModel> list = list(member, "invoices");
        String title = request.getString("intle");
        if (title == null || title.trim().length() == 0) {
            return result(1, "请填写发票抬头");
        }
        int inId = request.getIntValue("inId");
        CustomerUserInvoiceModel stored = null;
        for (CustomerUserInvoiceModel model : list) {
            if (inId != 0 && model.inforID == inId) {
                stored = model;
            }
        }
        if (inId != 0 && stored == null) {
            return result(1, "发票抬头不存在");
        }
        if (stored == null) {
            stored = new CustomerUserInvoiceModel();
            stored.inforID = nextId(member);
            list.add(stored);
        }
        stored.title = title.trim();
        stored.titleType = request.getString("invoiceTitleType") == null ? "P" : request.getString("invoiceTitleType");
        stored.taxpayerNumber = text(request, "taxpayerNumber");
        stored.companyAddress = text(request, "companyAddress");
        stored.companyTelephone = text(request, "companyTelephone");
        stored.bankName = text(request, "bankName");
        stored.bankAccount = text(request, "bankAccount");
        JSONObject answer = result(0, "");
        answer.put("inId", stored.inforID);
        JSONArray data = new JSONArray();
        data.add(detail(stored));
        answer.put("resultData", data);
        return answer;
    }

    /** 10091/CheckInvoiceTitle: {inId, intle}; refuses a title another of the member's titles already has. */
    JSONObject checkInvoiceTitle(JSONObject request) throws MemberServer.Fault {
        MemberServer.Member member = MemberServer.get().signedIn();
        String title = request.getString("intle") == null ? "" : request.getString("intle").trim();
        int inId = request.getIntValue("inId");
        for (CustomerUserInvoiceModel model : this.<CustomerUserInvoiceModel>list(member, "invoices")) {
            if (model.inforID != inId && model.title.equals(title)) {
                JSONObject answer = result(1, "该发票抬头已存在");
                answer.put("inId", model.inforID);
                return answer;
            }
        }
        JSONObject answer = result(0, "");
        answer.put("inId", inId);
        return answer;
    }

    /** 12251/getCustTaxnrByCustName: {custNameList:[{custName}]}; answers the member's company titles of those names. */
    JSONObject custTaxnrByCustName(JSONObject request) throws MemberServer.Fault {
        MemberServer.Member member = MemberServer.get().signedIn();
        JSONArray results = new JSONArray();
        JSONArray names = request.getJSONArray("custNameList");
        for (int i = 0; names != null && i < names.size(); i++) {
            String name = names.getJSONObject(i).getString("custName");
            JSONArray infos = new JSONArray();
            for (CustomerUserInvoiceModel model : this.<CustomerUserInvoiceModel>list(member, "invoices")) {
                if ("B".equals(model.titleType) && name != null && model.title.contains(name.trim())) {
                    JSONObject info = new JSONObject();
                    info.put("custName", model.title);
                    info.put("custTaxNr", model.taxpayerNumber);
                    info.put("custAddr", model.companyAddress);
                    info.put("custTel", model.companyTelephone);
                    info.put("custBank", model.bankName);
                    info.put("custAcct", model.bankAccount);
                    infos.add(info);
                }
            }
            JSONObject one = new JSONObject();
            one.put("requestCustName", name);
            one.put("custInfoList", infos);
            results.add(one);
        }
        JSONObject answer = new JSONObject();
        answer.put("resultCode", 0);
        answer.put("resultList", results);
        return answer;
    }

    private static JSONObject detail(CustomerUserInvoiceModel model) {
        JSONObject detail = new JSONObject();
        detail.put("inId", model.inforID);
        detail.put("tle", model.title);
        detail.put("invoiceTitleType", model.titleType);
        detail.put("taxpayerNumber", model.taxpayerNumber);
        detail.put("companyAddress", model.companyAddress);
        detail.put("companyTelephone", model.companyTelephone);
        detail.put("bankName", model.bankName);
        detail.put("bankAccount", model.bankAccount);
        return detail;
    }

    private static String text(JSONObject request, String key) {
        String value = request.getString(key);
        return value == null ? "" : value;
    }

    private static JSONObject result(int code, String message) {
        JSONObject result = new JSONObject();
        result.put("resultCode", code);
        result.put("resultMsg", message);
        JSONObject answer = new JSONObject();
        answer.put("result", result);
        return answer;
    }

    // ---- visas ----

    public CtripVisaManager.CtripVisaResponse listVisas() {
        synchronized (MemberServer.get()) {
            MemberServer.Member member = member();
            if (member == null) {
                return null;
            }
            CtripVisaManager.CtripVisaResponse response = new CtripVisaManager.CtripVisaResponse();
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().getTime());
            Calendar soon = Calendar.getInstance();
            soon.add(Calendar.MONTH, 3);
            String soonDay = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(soon.getTime());
            for (CtripVisaManager.CtripVisaModel model : this.<CtripVisaManager.CtripVisaModel>list(member, "visas")) {
                CtripVisaManager.CtripVisaModel copy = model.clone();
                String expiry = copy.expiryDate == null ? "" : copy.expiryDate;
                copy.isOverdue = expiry.length() == 0 ? "" : expiry.compareTo(today) < 0 ? "1" : expiry.compareTo(soonDay) <= 0 ? "2" : "";
                response.visaItemList.add(copy);
            }
            return response;
        }
    }

    /** Adds a visa or replaces the one of the same id; the answer's transactionID is the visa's id. */
    public CtripVisaManager.SaveVisaResponse saveVisa(boolean isAdd, CtripVisaManager.CtripVisaModel model) {
        synchronized (MemberServer.get()) {
            MemberServer.Member member = member();
            if (member == null || model == null) {
                return null;
            }
            ArrayList<CtripVisaManager.CtripVisaModel> list = list(member, "visas");
            CtripVisaManager.CtripVisaModel stored = model.clone();
            if (isAdd) {
                stored.infoID = nextId(member);
                list.add(stored);
            } else {
                int index = -1;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).infoID == stored.infoID) {
                        index = i;
                    }
                }
                if (index < 0) {
                    return null;
                }
                list.set(index, stored);
            }
            CtripVisaManager.SaveVisaResponse response = new CtripVisaManager.SaveVisaResponse();
            response.transactionID = String.valueOf(stored.infoID);
            return response;
        }
    }

    public CtripVisaManager.DeleteVisaResponse deleteVisa(CtripVisaManager.CtripVisaModel model) {
        return model != null && remove("visas", (CtripVisaManager.CtripVisaModel visa) -> visa.infoID, model.infoID)
                ? new CtripVisaManager.DeleteVisaResponse() : null;
    }
}
