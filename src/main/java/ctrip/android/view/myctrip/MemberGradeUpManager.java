/*
 * Sends two member-grade requests through CTHTTPClient and reports the parsed results to one
 * shared GradeUpCallback. verifyMemberGradeUp asks whether the current user can upgrade.
 * requestMemberGradeUp performs the upgrade and, on success, writes the new grade into the user
 * model. Both requests send the same body and re-read the fastjson response with org.json. The
 * callback is read when each response arrives, so setCallback must come before the request; the
 * type argument is 0 for ResultCode Success, 1 for any other code and 2 for a parse or network
 * failure.
 */
package ctrip.android.view.myctrip;

import com.alibaba.fastjson.JSONObject;
import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.env.Env;
import ctrip.android.http.SOABodyHeadHelper;
import ctrip.android.httpv2.CTHTTPCallback;
import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.httpv2.CTHTTPError;
import ctrip.android.httpv2.CTHTTPRequest;
import ctrip.android.httpv2.CTHTTPResponse;
import ctrip.business.login.CtripLoginManager;
import ctrip.business.login.User;
import ctrip.business.login.UserInfoViewModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 会员等级管理类
 */
public class MemberGradeUpManager {
    /**
     * Created lazily by getInstance and shared by all callers, so the callback below is shared as
     * well.
     */
    private static MemberGradeUpManager instance = null;

    /**
     * One listener serves both request kinds. A later setCallback replaces it, so responses still
     * in flight report to the replacement, and while it is null the results are dropped.
     */
    private GradeUpCallback callback = null;

    /**
     * Each method here first asks ASMUtils for a handler keyed by a fixed string and a method
     * index. When one exists, the call goes to its accessFunc and the normal body is skipped.
     * Otherwise the instance is built at most once, because the second null check inside the class
     * lock stops two threads from both constructing it.
     */
    public static MemberGradeUpManager getInstance() {
        if (ASMUtils.getInterface("e47924d65f474740e728a7547af502a0", 1) != null) {
            return (MemberGradeUpManager) ASMUtils.getInterface("e47924d65f474740e728a7547af502a0", 1).accessFunc(1, new Object[0], null);
        }
        if (instance == null) {
            synchronized (MemberGradeUpManager.class) {
                if (instance == null) {
                    instance = new MemberGradeUpManager();
                }
            }
        }

        return instance;
    }

    public void setCallback(GradeUpCallback callback) {
        if (ASMUtils.getInterface("e47924d65f474740e728a7547af502a0", 2) != null) {
            ASMUtils.getInterface("e47924d65f474740e728a7547af502a0", 2).accessFunc(2, new Object[]{callback}, this);
            return;
        }
        this.callback = callback;
    }

    /*
    校验是否可进行升级
     */
    public void verifyMemberGradeUp() {
        if (ASMUtils.getInterface("e47924d65f474740e728a7547af502a0", 3) != null) {
            ASMUtils.getInterface("e47924d65f474740e728a7547af502a0", 3).accessFunc(3, new Object[0], this);
            return;
        }
        // The query flag is appended only when Env.isBaolei() is true.
        String api = "10182/VerifyMemberGradeUp.json";
        if (Env.isBaolei()) {
            api += "?isBastionRequest=true";
        }
        // requestMemberGradeUp sends the same three fields. UID is read at call time, so the
        // request is for whoever is logged in when it is sent.
        Map<String, Object> param = new HashMap<>();
        param.put("head", SOABodyHeadHelper.buildRequestHeadForFastjson(null));
        param.put("UID", User.getUserID());
        param.put("BizType", "WirelessNative");

        CTHTTPRequest request = CTHTTPRequest.buildHTTPRequest(api, param, JSONObject.class);
        CTHTTPClient.getInstance().sendRequest(request, new CTHTTPCallback<JSONObject>() {
            @Override
            public void onResponse(CTHTTPResponse<JSONObject> response) {
                if (ASMUtils.getInterface("e669a299a273ad3d563813ef977c35cb", 1) != null) {
                    ASMUtils.getInterface("e669a299a273ad3d563813ef977c35cb", 1).accessFunc(1, new Object[]{response}, this);
                    return;
                }
                // The bean is turned back into text so that the org.json opt getters can supply
                // defaults: a missing key gives an empty string or false instead of an exception.
                String result = response.responseBean.toJSONString();

                try {
                    org.json.JSONObject body = new org.json.JSONObject(result);

                    String resultCode = body.optString("ResultCode");
                    String resultMsg = body.optString("ResultMsg");
                    VerifyGradeUpResult gradeUpResult = new VerifyGradeUpResult();
                    gradeUpResult.resultCode = resultCode;
                    gradeUpResult.resultMsg = resultMsg;
                    gradeUpResult.canUpgrade = body.optBoolean("CanUpgrade");
                    gradeUpResult.newGrade = body.optString("NewGrade");
                    // Codes 10, 20 and 30 become display labels. Anything else, including an empty
                    // string when NewGrade is absent, becomes 普通会员, so this result carries a label
                    // rather than the raw code.
                    if (gradeUpResult.newGrade.equals("10")) {
                        gradeUpResult.newGrade = "黄金会员";
                    } else if (gradeUpResult.newGrade.equals("20")) {
                        gradeUpResult.newGrade = "铂金会员";
                    } else if (gradeUpResult.newGrade.equals("30")) {
                        gradeUpResult.newGrade = "钻石会员";
                    } else {
                        gradeUpResult.newGrade = "普通会员";
                    }
                    gradeUpResult.reason = body.optString("Reason");

                    // For example, ResultCode "Success" gives 0, while "Fail" or a missing code
                    // (an empty string) gives 1; the parsed result is passed in both cases.
                    int resultCodeType = 1;
                    if (resultCode.equals("Success")) {
                        resultCodeType = 0;
                    }
                    if (callback != null) {
                        callback.onVerifyResult(resultCodeType, gradeUpResult);
                    }
                } catch (JSONException e) {
                    // A body that org.json cannot parse reports type 2 with a null result, the
                    // same as a transport error, so listeners must null-check before reading
                    // fields.
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onVerifyResult(2, null);
                    }
                }
            }

            @Override
            public void onError(CTHTTPError error) {
                if (ASMUtils.getInterface("e669a299a273ad3d563813ef977c35cb", 2) != null) {
                    ASMUtils.getInterface("e669a299a273ad3d563813ef977c35cb", 2).accessFunc(2, new Object[]{error}, this);
                    return;
                }
                if (callback != null) {
                    callback.onVerifyResult(2, null);
                }
            }
        });
    }

    /*
    会员升级
     */
    public void requestMemberGradeUp() {
        if (ASMUtils.getInterface("e47924d65f474740e728a7547af502a0", 4) != null) {
            ASMUtils.getInterface("e47924d65f474740e728a7547af502a0", 4).accessFunc(4, new Object[0], this);
            return;
        }
        String api = "10182/MemberGradeUp.json";
        if (Env.isBaolei()) {
            api += "?isBastionRequest=true";
        }
        Map<String, Object> param = new HashMap<>();
        param.put("head", SOABodyHeadHelper.buildRequestHeadForFastjson(null));
        param.put("UID", User.getUserID());
        param.put("BizType", "WirelessNative");

        CTHTTPRequest request = CTHTTPRequest.buildHTTPRequest(api, param, JSONObject.class);
        CTHTTPClient.getInstance().sendRequest(request, new CTHTTPCallback<JSONObject>() {
            @Override
            public void onResponse(CTHTTPResponse<JSONObject> response) {
                if (ASMUtils.getInterface("6b1c53c35de09fd6b4d96b504f84ad89", 1) != null) {
                    ASMUtils.getInterface("6b1c53c35de09fd6b4d96b504f84ad89", 1).accessFunc(1, new Object[]{response}, this);
                    return;
                }
                String result = response.responseBean.toJSONString();

                try {
                    org.json.JSONObject body = new org.json.JSONObject(result);

                    // type drops from 1 to 0 only on Success, and only that path touches the user
                    // model.
                    int type = 1;

                    String resultCode = body.optString("ResultCode");
                    String resultMsg = body.optString("ResultMsg");
                    GradeUpResult gradeUpResult = new GradeUpResult();
                    gradeUpResult.resultCode = resultCode;
                    gradeUpResult.resultMsg = resultMsg;
                    // Both grades keep the raw server codes here, unlike the verify result.
                    gradeUpResult.newGrade = body.optString("NewGrade");
                    gradeUpResult.originalGrade = body.optString("OriginalGrade");

                    if (resultCode.equals("Success")) {
                        type = 0;

                        // The numeric grade and its label are set together, and an unknown code
                        // resets the grade to 0. For example, NewGrade "20" sets vipGrade 20 and
                        // 铂金会员.
                        UserInfoViewModel user = CtripLoginManager.getUserModel();
                        if (gradeUpResult.newGrade.equals("10")) {
                            user.vipGrade = 10;
                            user.vipGradeRemark = "黄金会员";
                        } else if (gradeUpResult.newGrade.equals("20")) {
                            user.vipGrade = 20;
                            user.vipGradeRemark = "铂金会员";
                        } else if (gradeUpResult.newGrade.equals("30")) {
                            user.vipGrade = 30;
                            user.vipGradeRemark = "钻石会员";
                        } else {
                            user.vipGrade = 0;
                            user.vipGradeRemark = "普通会员";
                        }

                        // The model is saved through updateUserModel only while isMemberLogin() is
                        // true, but the callback below runs either way.
                        if (CtripLoginManager.isMemberLogin()) {
                            CtripLoginManager.updateUserModel(user);
                        }
                    }

                    if (callback != null) {
                        callback.onGradeUpResult(type, gradeUpResult);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onGradeUpResult(2, null);
                    }
                }
            }

            @Override
            public void onError(CTHTTPError error) {
                if (ASMUtils.getInterface("6b1c53c35de09fd6b4d96b504f84ad89", 2) != null) {
                    ASMUtils.getInterface("6b1c53c35de09fd6b4d96b504f84ad89", 2).accessFunc(2, new Object[]{error}, this);
                    return;
                }
                if (callback != null) {
                    callback.onGradeUpResult(2, null);
                }
            }
        });
    }

    /**
     * When type is 2 the result argument is null.
     */
    public interface GradeUpCallback {
        void onVerifyResult(int type, VerifyGradeUpResult verifyResult);

        void onGradeUpResult(int type, GradeUpResult result);
    }

    /**
     * This is a non-static inner class, so it can only be created with an enclosing
     * MemberGradeUpManager, as the response handlers do.
     */
    public class VerifyGradeUpResult {
        public String resultCode = "Success";
        public String resultMsg = "";
        public boolean canUpgrade = false;
        public String newGrade = "0";
        public String reason = "";
    }

    public class GradeUpResult {
        public String resultCode = "Success";
        public String resultMsg = "";
        public String originalGrade = "0";
        public String newGrade = "0";
    }
}
