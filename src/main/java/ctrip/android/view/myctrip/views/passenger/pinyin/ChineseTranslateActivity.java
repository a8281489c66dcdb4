/*
 * Converts a Chinese name, passed in the "name" extra, into a pinyin family name and given name,
 * reports them through a static ChineseTranslateCallback, then finishes. start stores the callback
 * and launches the activity, and onCreate passes the name to parseName. parseName fills the
 * family-name candidate list and a per-character given-name map, and showCandidates then runs the
 * family-name step: a dialog when there are several candidates, or a direct pick when there is
 * one. That step leads to showGivenNameChoice, which either joins the first candidates or shows a
 * second dialog. The paths end in finishWithResult, and getCustomerView supplies each dialog's
 * view by its tag.
 */
package ctrip.android.view.myctrip.views.passenger.pinyin;

import ctrip.android.view.myctrip.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ctrip.apm.uiwatch.UIWatchIgnore;
import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.basebusiness.pinyin.ChineseTranslateCallback;
import ctrip.android.basebusiness.pinyin.ChineseTranslateUtil;
import ctrip.android.view.myctrip.views.passenger.pinyin.model.NameTransBean;
import ctrip.android.view.myctrip.views.passenger.pinyin.split.NameSplitter;
import ctrip.android.view.myctrip.views.passenger.pinyin.util.NameOrderChecker;
import ctrip.android.view.myctrip.views.passenger.widget.CommonPsgPYCustomerDialogView;
import ctrip.base.component.dialog.CtripCustomerFragmentCallBack;
import ctrip.base.component.dialog.CtripDialogExchangeModel;
import ctrip.base.component.dialog.CtripDialogManager;
import ctrip.base.component.dialog.CtripDialogType;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@UIWatchIgnore()
public class ChineseTranslateActivity extends CtripBaseActivity implements CtripCustomerFragmentCallBack {
    /**
     * Static so that start can hand the callback to the new instance without putting it in the
     * Intent; each start overwrites it and onDestroy clears it.
     */
    private static ChineseTranslateCallback callback;

    /**
     * Each entry is a space-separated string: token 1 is read as the family-name pinyin, and a
     * token 0 of length 2 marks a two-character family name. The list is set to null once a family
     * name is chosen, and showGivenNameChoice checks that before showing its dialog.
     */
    private ArrayList<String> candidates; //姓氏拼音候选
    private String familyName;  //翻译转换后的姓氏拼音
    private String givenName; //翻译转换后的名字拼音
    /**
     * Maps each character entry to its list of pinyin candidates. Splitting a key on "," gives its
     * pinyin at index 1 as a fallback. Being a LinkedHashMap, it keeps insertion order, so the
     * joined pinyin follows the order of the entries.
     */
    private LinkedHashMap givenNames; //名字拼音候选
    /**
     * Computed from givenNames by NameOrderChecker; when false, the first candidate of each
     * character is used and no dialog is shown.
     */
    private boolean needFirstNameChoice; //如果名字是多个拼音,需要弹窗进行用户选择

    private CommonPsgPYCustomerDialogView firstNameView;//名字拼音候选控件
    private CommonPsgPYCustomerDialogView lastNameView; //姓氏候选拼音控件

    /**
     * Sets the callback before launching so it is in place by the time onCreate runs;
     * overridePendingTransition(0, 0) removes the transition animation.
     */
    public static void start(Activity context, String name, ChineseTranslateCallback cb) {
        // When ASMUtils.getInterface returns an object for this key and index, the arguments go to
        // its accessFunc and the body below is skipped; the same check opens the other methods.
        if (ASMUtils.getInterface("62ce131058910e688dd30ad88a4cc928", 1) != null) {
            ASMUtils.getInterface("62ce131058910e688dd30ad88a4cc928", 1).accessFunc(1, new Object[]{context, name, cb}, null);
            return;
        }
        Intent i = new Intent(context, ChineseTranslateActivity.class);
        callback = cb;
        i.putExtra("name", name);
        context.startActivity(i);
        context.overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (ASMUtils.getInterface("62ce131058910e688dd30ad88a4cc928", 2) != null) {
            ASMUtils.getInterface("62ce131058910e688dd30ad88a4cc928", 2).accessFunc(2, new Object[]{savedInstanceState}, this);
            return;
        }
        super.onCreate(savedInstanceState);
        // No content view is set; the only UI is the dialogs shown later.
        parseName(getIntent().getStringExtra("name"));
    }

    /**
     * 中文姓名拆分过程方法
     */
    public void parseName(String name) {
        if (ASMUtils.getInterface("62ce131058910e688dd30ad88a4cc928", 3) != null) {
            ASMUtils.getInterface("62ce131058910e688dd30ad88a4cc928", 3).accessFunc(3, new Object[]{name}, this);
            return;
        }
        // Both collections are rebuilt on each call, so a repeated parse starts empty.
        candidates = new ArrayList<>();
        givenNames = new LinkedHashMap();
        // An empty name finishes at once with code 1 and empty names.
        if (name.length() == 0) {
            familyName = "";
            givenName = "";
            finishWithResult(1);
        } else {
            List<NameTransBean> PinyinResult = new ArrayList<>();
            NameSplitter splitter = new NameSplitter();
            // The trimmed name is normalised by formatPYString before splitting; a null or empty
            // split result leaves both collections empty, and the flow then finishes with code 1.
            PinyinResult = splitter.split(ChineseTranslateUtil.formatPYString(name.trim()));
            if (PinyinResult != null && PinyinResult.size() > 0) {
                // Family-name candidates are merged from every split result, but the given-name
                // map comes only from the last one. For example, two results with one surname each
                // give candidates.size() == 2, so a dialog is shown.
                for (int i = 0; i < PinyinResult.size(); i++) {
                    candidates.addAll(PinyinResult.get(i).getFamilyName());
                }
                givenNames.putAll(PinyinResult.get(PinyinResult.size() - 1).getGivenName());
            }
            needFirstNameChoice = NameOrderChecker.needsChoice(givenNames);
            showCandidates();
        }
    }


    /**
     * 姓名拼音候选列表-展示获取
     */
    private void showCandidates() {
        if (ASMUtils.getInterface("62ce131058910e688dd30ad88a4cc928", 4) != null) {
            ASMUtils.getInterface("62ce131058910e688dd30ad88a4cc928", 4).accessFunc(4, new Object[0], this);
            return;
        }
        // candidates is always non-null right after parseName, so this normally goes to the
        // family-name step.
        if (candidates != null) {
            showFamilyNameChoice();
        } else {
            finishWithResult(1);
        }

    }

    private void showFamilyNameChoice() {
        // More than one candidate shows a dialog, exactly one is taken directly, and none finishes
        // with code 1.
        if (candidates.size() > 1) {
            LinkedHashMap lastname = new LinkedHashMap();
            // The whole candidate list is stored under the single key "single" and passed to the
            // view with mode 2.
            lastname.put("single", candidates);

            lastNameView = new CommonPsgPYCustomerDialogView(ChineseTranslateActivity.this);
            lastNameView.addCustomerMorePYView(2, lastname);
            lastNameView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

            lastNameView.setOnPYClickListener(new CommonPsgPYCustomerDialogView.PYClickListener() {
                @Override
                public void onPYClick(View v, LinkedHashMap results) {
                    if (ASMUtils.getInterface("3f3f0e3f386cc7045c28519b0c54a217", 1) != null) {
                        ASMUtils.getInterface("3f3f0e3f386cc7045c28519b0c54a217", 1).accessFunc(1, new Object[]{v, results}, this);
                        return;
                    }
                    //首先移除弹窗自己
                    CtripFragmentExchangeController.removeFragment(getSupportFragmentManager(), "customer_more_last_name");
                    // results holds the user's selection; on confirm only its first entry is read.
                    Iterator iterator = results.entrySet().iterator();
                    if (v.getId() == R.id.py_dialog_left_button) { // 取消按钮
                        // Cancel clears both names but still finishes with code 0, so the callback
                        // receives a completed result with empty names.
                        familyName = "";
                        givenName = "";
                        finishWithResult(0);
                    } else if (v.getId() == R.id.py_dialog_right_button) { // 确认按钮
                        Map.Entry entry = (Map.Entry) iterator.next();
                        String namePinyin = (String) entry.getValue();
                        // A value such as "<token0> <pinyin>" gives the family name from token 1
                        // after formatting.
                        String[] names = namePinyin.split(" ");
                        String familyName = ChineseTranslateUtil.formatPYString(names[1]);
                        // The local familyName shadows the field, so the field is assigned through
                        // the qualified name.
                        ChineseTranslateActivity.this.familyName = familyName;
                        String firstName = names[0];
                        // A two-character family name also covers the first given-name entry, so
                        // that entry is removed and givenName is rebuilt from the rest. For
                        // example, a map of three entries drops to two, and givenName joins the
                        // first candidates of those two.
                        if (!StringUtil.emptyOrNull(firstName) && firstName.length() == 2) {
                            //双字姓氏：移除名字候选中的首字
                            String duplicated = (String) ((Map.Entry) givenNames.entrySet().iterator().next()).getKey();
                            givenNames.remove(duplicated);
                            //更新名字视图对应候选
                            if (firstNameView != null) {
                                // Refreshes the given-name view only if it has already been built.
                                firstNameView.addCustomerMorePYView(1, givenNames);
                            }
                            //拼接每个字的首个候选拼音
                            iterator = givenNames.entrySet().iterator();
                            StringBuilder sb = new StringBuilder();
                            while (iterator.hasNext()) {
                                Map.Entry<String, ArrayList<String>> e = (Map.Entry<String, ArrayList<String>>) iterator.next();
                                ArrayList<String> value = e.getValue();
                                if (value != null && value.size() > 0) {
                                    sb.append(value.get(0));
                                } else {
                                    //如果列表没有候选,则通过key值计算
                                    String[] parts = e.getKey().split(",");
                                    if (parts.length > 1) {
                                        sb.append(parts[1]);
                                    }
                                }
                            }
                            givenName = ChineseTranslateUtil.formatPYString(sb.toString());
                        }
                        // Clearing candidates marks the family step as done, which lets
                        // showGivenNameChoice show its dialog.
                        candidates = null;
                        showGivenNameChoice();
                    }
                }
            });
            showCustomerDialog("customer_more_last_name");
        } else if (candidates.size() == 1) {
            // With one candidate, token 1 is used directly, and no given-name entry is removed
            // here, unlike the dialog path.
            familyName = ChineseTranslateUtil.formatPYString(candidates.get(0).split(" ")[1]);
            candidates = null;
            showGivenNameChoice();
        } else {
            finishWithResult(1);
        }
    }

    /**
     * 名字转换到拼音
     */
    private void showGivenNameChoice() {
        if (ASMUtils.getInterface("62ce131058910e688dd30ad88a4cc928", 5) != null) {
            ASMUtils.getInterface("62ce131058910e688dd30ad88a4cc928", 5).accessFunc(5, new Object[0], this);
            return;
        }
        // An empty given-name map finishes with code 1, even when a family name was found.
        if (givenNames == null || givenNames.size() <= 0) {
            finishWithResult(1);
        } else if (!needFirstNameChoice) {
            //名字只有唯一拼音,不需要显示候选
            //拼接每个字的首个候选拼音
            Iterator iterator = givenNames.entrySet().iterator();
            // Entries without candidates are skipped; there is no key fallback here.
            StringBuffer sb = new StringBuffer();
            while (iterator.hasNext()) {
                Map.Entry<String, ArrayList<String>> e = (Map.Entry<String, ArrayList<String>>) iterator.next();
                ArrayList<String> value = e.getValue();
                if (value != null && value.size() > 0) {
                    sb.append(value.get(0));
                }
            }
            givenName = ChineseTranslateUtil.formatPYString(sb.toString());
            finishWithResult(0);
        } else {
            //多个拼音情况,弹窗选择
            firstNameView = new CommonPsgPYCustomerDialogView(ChineseTranslateActivity.this);
            firstNameView.addCustomerMorePYView(1, givenNames);
            firstNameView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            firstNameView.setOnPYClickListener(new CommonPsgPYCustomerDialogView.PYClickListener() {
                @Override
                public void onPYClick(View v, LinkedHashMap results) {
                    if (ASMUtils.getInterface("bd3e267faa8cb78b722ae08c09b52546", 1) != null) {
                        ASMUtils.getInterface("bd3e267faa8cb78b722ae08c09b52546", 1).accessFunc(1, new Object[]{v, results}, this);
                        return;
                    }
                    //首先移除弹窗自己
                    CtripFragmentExchangeController.removeFragment(getSupportFragmentManager(), "customer_more_first_name");
                    // On confirm, results maps each character key to the chosen pinyin; the values
                    // are joined in iteration order, and each key's list in givenNames becomes a
                    // one-element list holding the choice.
                    Iterator iterator = results.entrySet().iterator();
                    StringBuilder sb = new StringBuilder();
                    // Cancel empties only givenName and keeps familyName; both buttons finish with
                    // code 0.
                    if (v.getId() == R.id.py_dialog_left_button) { // 取消按钮
                        givenName = "";
                    } else if (v.getId() == R.id.py_dialog_right_button) { // 确认按钮
                        while (iterator.hasNext()) {
                            Map.Entry entry = (Map.Entry) iterator.next();
                            String key = (String) entry.getKey();
                            sb.append(entry.getValue());
                            ArrayList<String> spells = new ArrayList<>();
                            spells.add("" + entry.getValue());
                            //更新名字候选
                            givenNames.put(key, spells);
                        }
                        //拼接选中的名字拼音
                        givenName = ChineseTranslateUtil.formatPYString(sb.toString());
                    }
                    finishWithResult(0);
                }
            });
            // Both callers clear candidates before they get here, so the dialog is shown once the
            // family step is done.
            if (candidates == null) {
                showCustomerDialog("customer_more_first_name");
            }
        }

    }

    /**
     * Builds a CUSTOMER-type dialog for tag with the title, spaceable and backable flags off,
     * passing this activity as the callback whose getCustomerView returns the view for that tag.
     */
    private void showCustomerDialog(String tag) {
        if (ASMUtils.getInterface("62ce131058910e688dd30ad88a4cc928", 7) != null) {
            ASMUtils.getInterface("62ce131058910e688dd30ad88a4cc928", 7).accessFunc(7, new Object[]{tag}, this);
            return;
        }
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder exchangeModelBuilder =
                new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.CUSTOMER, tag);
        exchangeModelBuilder.setHasTitle(false);
        exchangeModelBuilder.setSpaceable(false);
        exchangeModelBuilder.setBackable(false);
        CtripDialogExchangeModel exchangeModel = exchangeModelBuilder.creat();
        if (getSupportFragmentManager() != null) {
            CtripDialogManager.showDialogFragment(getSupportFragmentManager(), exchangeModel, null, this);
        }
    }

    /**
     * 结果返回回调
     *
     * @param code 0：已完成 1：无结果
     */
    private void finishWithResult(int code) {
        if (ASMUtils.getInterface("62ce131058910e688dd30ad88a4cc928", 8) != null) {
            ASMUtils.getInterface("62ce131058910e688dd30ad88a4cc928", 8).accessFunc(8, new Object[]{code}, this);
            return;
        }
        // With no callback set, for example after onDestroy or when start was given null, the
        // result is dropped but the activity still finishes.
        if (callback != null) {
            callback.onTransResult(code, familyName, givenName);
        }
        finish();
    }

    @Override
    public View getCustomerView(String tag) {
        if (ASMUtils.getInterface("62ce131058910e688dd30ad88a4cc928", 9) != null) {
            return (View) ASMUtils.getInterface("62ce131058910e688dd30ad88a4cc928", 9).accessFunc(9, new Object[]{tag}, this);
        }
        // Returns the dialog view built for the matching tag, or null when that view has not been
        // created.
        if ("customer_more_last_name" == tag && lastNameView != null) {
            return lastNameView;
        } else if ("customer_more_first_name" == tag && firstNameView != null) {
            return firstNameView;
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        if (ASMUtils.getInterface("62ce131058910e688dd30ad88a4cc928", 10) != null) {
            ASMUtils.getInterface("62ce131058910e688dd30ad88a4cc928", 10).accessFunc(10, new Object[0], this);
            return;
        }
        super.onDestroy();
        // Clearing the static field drops the reference to the caller's callback once this
        // activity is gone.
        callback = null;
    }
}
