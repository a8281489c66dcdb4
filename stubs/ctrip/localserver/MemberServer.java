// Stand-in for the member back end: one in-process, in-memory member service. The client stand-ins (CTHTTPClient, CtripBusiness, SOTPClient) hand it each request; it routes by path or service code and answers from its data.
package ctrip.localserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ctrip.business.BusinessRequestEntity;
import ctrip.business.BusinessResponseEntity;
import ctrip.business.CtripBusinessBean;
import ctrip.business.login.CtripLoginManager;
import ctrip.business.login.UserInfoViewModel;

public class MemberServer {
    /** One service: takes the request body as JSON, answers JSON or throws a Fault. */
    public interface Handler {
        JSONObject handle(JSONObject request) throws Fault;
    }

    /** A refused request: the code and message the client reports as its error. */
    public static class Fault extends Exception {
        public final int code;

        public Fault(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static final int NOT_SIGNED_IN = 401;
    public static final int NO_SUCH_SERVICE = 404;

    /** One member account: profile, password, orders, counters and each store's own data. */
    public static class Member {
        public final String userID;
        String password;
        public final UserInfoViewModel profile = new UserInfoViewModel();
        public final List<JSONObject> orders = new ArrayList<>();
        public final Map<String, Integer> counters = new HashMap<>();
        /** Free-form data of the stores (one JSON object per store name). */
        public final Map<String, JSONObject> data = new HashMap<>();

        Member(String userID, String password) {
            this.userID = userID;
            this.password = password;
            profile.userID = userID;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        /** This member's data of one store, created empty on first use. */
        public JSONObject store(String name) {
            JSONObject store = data.get(name);
            if (store == null) {
                store = new JSONObject();
                data.put(name, store);
            }
            return store;
        }

        /** This member's list of one store, created empty on first use. */
        public JSONArray list(String name) {
            JSONObject lists = store("lists");
            JSONArray list = lists.getJSONArray(name);
            if (list == null) {
                list = new JSONArray();
                lists.put(name, list);
            }
            return list;
        }

        public int counter(String name) {
            Integer value = counters.get(name);
            return value == null ? 0 : value;
        }

        public int count(String name, int delta) {
            int value = counter(name) + delta;
            counters.put(name, value);
            return value;
        }
    }

    private static MemberServer instance;
    private static final Map<String, Handler> routes = new LinkedHashMap<>();

    private final Map<String, Member> members = new LinkedHashMap<>();
    private long nextOrderID = 1000001;

    static {
        MemberRoutes.install();
        TravellerStore.install();
        MemberGradeStore.install();
        CardOcrService.install();
        // Other stores hook in here, one line each (e.g. TravellerStore.install();).
    }

    public static synchronized MemberServer get() {
        if (instance == null) {
            instance = new MemberServer();
        }
        return instance;
    }

    /** Forgets every member (the routes stay): a fresh server. */
    public static synchronized void reset() {
        instance = new MemberServer();
    }

    /** Serves path ("10098/GetOrderWithBM", with or without ".json") or a service code ("95003201") with handler. */
    public static synchronized void route(String pathOrCode, Handler handler) {
        routes.put(key(pathOrCode), handler);
    }

    private static String key(String path) {
        String k = path == null ? "" : path.trim();
        int query = k.indexOf('?');
        if (query >= 0) {
            k = k.substring(0, query);
        }
        if (k.endsWith(".json")) {
            k = k.substring(0, k.length() - 5);
        }
        int soa = k.indexOf("/restapi/soa2/");
        if (soa >= 0) {
            k = k.substring(soa + "/restapi/soa2/".length());
        }
        return k.replace("/json/", "/").toLowerCase();
    }

    // ---- members ----

    public synchronized Member addMember(String userID, String password) {
        Member member = new Member(userID, password);
        members.put(userID, member);
        return member;
    }

    public synchronized Member member(String userID) {
        return members.get(userID);
    }

    /** The profile of the member when the password is theirs, else null. */
    public synchronized UserInfoViewModel signIn(String userID, String password) {
        Member member = members.get(userID);
        if (member == null || password == null || !password.equals(member.password)) {
            return null;
        }
        return member.profile.clone();
    }

    /** The member signed in on the client, or a NOT_SIGNED_IN fault. */
    public synchronized Member signedIn() throws Fault {
        Member member = CtripLoginManager.isMemberLogin() ? members.get(CtripLoginManager.getUserID()) : null;
        if (member == null) {
            throw new Fault(NOT_SIGNED_IN, "请先登录");
        }
        return member;
    }

    /** All members, for checks such as a nickname in use. */
    public synchronized List<Member> members() {
        return new ArrayList<>(members.values());
    }

    /**
     * Adds an order to the member's orders. Fields: bizType (Flight, Hotel, Train, Bus, Car, Ship, Cruise, Piao, Vacation,
     * DIY, Exchange, GsFood, Activity, FlightX), orderTitle, orderStatusName, status (Unpaid, NotTravel, UnComment, Done,
     * Cancelled), bookingDate (yyyyMMddHHmmss), amount, and the sub-items the order cards show (e.g. trainOrderItems).
     * Missing orderID and bookingDate are given.
     */
    public synchronized JSONObject addOrder(String userID, JSONObject order) {
        Member member = members.get(userID);
        if (!order.containsKey("orderID")) {
            order.put("orderID", nextOrderID++);
        }
        if (!order.containsKey("bookingDate")) {
            order.put("bookingDate", new java.text.SimpleDateFormat("yyyyMMddHHmmss", java.util.Locale.US).format(new java.util.Date()));
        }
        member.orders.add(order);
        return order;
    }

    // ---- requests ----

    /** Answers one request: the body (a bean, a Map or JSON) goes to the handler of path. */
    public JSONObject call(String path, Object body) throws Fault {
        Handler handler;
        synchronized (MemberServer.class) {
            handler = routes.get(key(path));
        }
        if (handler == null) {
            throw new Fault(NO_SUCH_SERVICE, "no service " + path);
        }
        JSONObject request = toJson(body);
        synchronized (this) {
            JSONObject answer = handler.handle(request);
            return answer == null ? new JSONObject() : answer;
        }
    }

    /** Answers one numbered service request as a response envelope of responseClass. */
    public BusinessResponseEntity serve(BusinessRequestEntity request, Class<?> responseClass) {
        BusinessResponseEntity response = BusinessResponseEntity.getInstance();
        CtripBusinessBean bean = request == null ? null : request.getRequestBean();
        if (bean == null) {
            response.setResponseState("1");
            response.setErrorCode(NO_SUCH_SERVICE);
            response.setErrorInfo("empty request");
            return response;
        }
        Object body = bean.getJsonBody() != null && bean.getJsonBody().length() > 0 ? JSON.parseObject(bean.getJsonBody()) : bean;
        try {
            JSONObject answer = call(bean.getRealServiceCode(), body);
            Class<?> type = responseClass != null ? responseClass : request.getResponseClass();
            CtripBusinessBean responseBean = type == null ? new CtripBusinessBean() : (CtripBusinessBean) JSON.toJavaObject(answer, type);
            responseBean.setRealServiceCode(bean.getRealServiceCode());
            response.setResponseState("0");
            response.setResponseBean(responseBean);
        } catch (Fault fault) {
            response.setResponseState("1");
            response.setErrorCode(fault.code);
            response.setErrorInfo(fault.getMessage());
        }
        return response;
    }

    static JSONObject toJson(Object body) {
        if (body == null) {
            return new JSONObject();
        }
        if (body instanceof JSONObject) {
            return (JSONObject) body;
        }
        if (body instanceof String) {
            return JSON.parseObject((String) body);
        }
        if (body instanceof Map) {
            return (JSONObject) JSON.toJSON(body);
        }
        // a request bean: every instance field, private ones too (requests keep some fields private)
        JSONObject json = new JSONObject();
        for (Class<?> c = body.getClass(); c != null && c != Object.class && c != CtripBusinessBean.class; c = c.getSuperclass()) {
            for (java.lang.reflect.Field field : c.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(field.getModifiers()) || field.isSynthetic() || json.containsKey(field.getName())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    json.put(field.getName(), JSON.toJSON(field.get(body)));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return json;
    }

    static JSONArray array(List<?> items) {
        JSONArray array = new JSONArray();
        array.addAll(items);
        return array;
    }
}
