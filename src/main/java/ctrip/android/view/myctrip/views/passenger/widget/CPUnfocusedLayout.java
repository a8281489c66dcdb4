/*
 * Builds one form row: a title label, an inner text editor, and optional extras that start out
 * hidden (a title-side icon, a right-hand button, a country-code picker and a message strip under
 * the input). The constructor inflates a fixed layout into this view and binds every child, then
 * initState puts the row into its default state. Most public methods either switch one child's
 * visibility or pass a value or listener through to the inner editor. Setting the editor's text
 * always hides the message strip; showUnfocusedAndUBT shows it and sends a trace event with the
 * error details.
 */
package ctrip.android.view.myctrip.views.passenger.widget;

import ctrip.android.view.myctrip.R;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.ui.keyboard.CtripKeyboardEditText;
import ctrip.android.basebusiness.ui.keyboard.CtripKeyboardType;
import ctrip.android.basebusiness.ui.text.CtripEditText;
import ctrip.android.view.myctrip.views.model.UnfocusedErrorInfo;
import ctrip.android.view.myctrip.views.helper.AddressPageHelper;
import ctrip.foundation.util.UBTLogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Each method after the constructor opens with the same guard: it looks up an object for this
 * class key and the method's own index, from 1 to 36. If one is found, the call and its boxed
 * arguments go to that object and the local body does not run.
 */
public class CPUnfocusedLayout extends RelativeLayout {
    private View rootView;
    private RelativeLayout labelLayout;
    private TextView titleText;
    private ImageView titleRightIcon;
    private RelativeLayout countryCodeLayout;
    private TextView countryCodeText;
    /**
     * Inner input widget; text, hint, selection, keyboard, input type, clear button and length
     * limit are all forwarded to it.
     */
    private CtripEditText editor;
    private RelativeLayout parentRightButton;
    private ImageView parentRightIcon;
    /**
     * Message strip under the input; its visibility is the state that isShowUnfocusedArea reports.
     */
    private RelativeLayout unfocusedLayout;
    private TextView unfocusedText;


    public CPUnfocusedLayout(Context context) {
        this(context, null);
    }

    public CPUnfocusedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With a parent given and attachToRoot true, inflate returns the parent itself, so
        // rootView is this view and the lookups below search the inflated children.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_cp_unfocused_detail, this, true);
        labelLayout = rootView.findViewById(R.id.layout_cp_unfocucsed_label);
        titleText = rootView.findViewById(R.id.txt_cp_unfocused_title);
        countryCodeLayout = rootView.findViewById(R.id.rl_country_code);
        countryCodeText = rootView.findViewById(R.id.txt_country_code);
        editor = rootView.findViewById(R.id.edt_cp_unfocused_info);
        titleRightIcon = rootView.findViewById(R.id.txt_cp_unfocused_title_right_icon);
        parentRightButton = rootView.findViewById(R.id.btn_cp_unfocused_label_right);
        parentRightIcon = rootView.findViewById(R.id.txt_cp_unfocused_label_right_icon);
        unfocusedLayout = rootView.findViewById(R.id.layout_cp_unfocused);
        unfocusedText = rootView.findViewById(R.id.txt_cp_unfocused_info);
        // Runs only after every field is bound, because the hide calls and setUnfocusedText inside
        // it dereference those fields.
        initState();
    }

    private void initState() {
        if (ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 1) != null) {
            ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 1).accessFunc(1, new Object[0], this);
            return;
        }
        // Default state: the message strip, right button, title icon and country code are all
        // GONE, and the message text is empty until a caller shows them.
        hideUnfocused();
        hideParentRightButton();
        hideTitleRightButton();
        hideCountryCode();
        setUnfocusedText("");
    }

    public void setParentRightIcon(int resouceId){
        if (ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 2) != null) {
            // Primitive arguments are boxed into an Object array before they are handed to the
            // dispatched object.
            ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 2).accessFunc(2, new Object[]{new Integer(resouceId)}, this);
            return;
        }
        // The resource becomes the icon's background drawable, so it fills and stretches to the
        // icon view's bounds.
        parentRightIcon.setBackgroundResource(resouceId);
    }

    public void setParentRightOnClickListener(View.OnClickListener onClickListener){
        if (ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 3) != null) {
            ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 3).accessFunc(3, new Object[]{onClickListener}, this);
            return;
        }
        // The listener goes on the whole right-button container, so a tap anywhere in that area
        // triggers it.
        parentRightButton.setOnClickListener(onClickListener);
    }

    public void setTitleRightIcon(int resourceId){
        if (ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 4) != null) {
            ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 4).accessFunc(4, new Object[]{new Integer(resourceId)}, this);
            return;
        }
        titleRightIcon.setBackgroundResource(resourceId);
    }

    public void setTitleRightOnClickListener(View.OnClickListener onClickListener){
        if (ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 5) != null) {
            ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 5).accessFunc(5, new Object[]{onClickListener}, this);
            return;
        }
        // Unlike the right button, the title listener sits on the icon view itself, so only taps
        // on the icon trigger it.
        titleRightIcon.setOnClickListener(onClickListener);
    }

    public void showTitleRightButton(){
        if (ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 6) != null) {
            ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 6).accessFunc(6, new Object[0], this);
            return;
        }
        titleRightIcon.setVisibility(View.VISIBLE);
    }

    public void setCountryCodeOnClickListener(OnClickListener onClickListener) {
        if (ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 7) != null) {
            ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 7).accessFunc(7, new Object[]{onClickListener}, this);
            return;
        }
        // Unqualified OnClickListener here is View.OnClickListener, inherited through
        // RelativeLayout.
        countryCodeLayout.setOnClickListener(onClickListener);
    }

    public void hideTitleRightButton(){
        if (ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 8) != null) {
            ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 8).accessFunc(8, new Object[0], this);
            return;
        }
        titleRightIcon.setVisibility(View.GONE);
    }

    public void showParentRightButton(){
        if (ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 9) != null) {
            ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 9).accessFunc(9, new Object[0], this);
            return;
        }
        parentRightButton.setVisibility(View.VISIBLE);
    }

    public void hideParentRightButton(){
        if (ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 10) != null) {
            ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 10).accessFunc(10, new Object[0], this);
            return;
        }
        parentRightButton.setVisibility(View.GONE);
    }

    public void showCountryCode(){
        if (ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 11) != null) {
            ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 11).accessFunc(11, new Object[0], this);
            return;
        }
        countryCodeLayout.setVisibility(View.VISIBLE);
    }

    public void hideCountryCode(){
        if (ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 12) != null) {
            ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 12).accessFunc(12, new Object[0], this);
            return;
        }
        countryCodeLayout.setVisibility(View.GONE);
    }

    public void setCountryCodeText(String countryCode){
        if (ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 13) != null) {
            ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 13).accessFunc(13, new Object[]{countryCode}, this);
            return;
        }
        countryCodeText.setText(countryCode);
    }

    public void setEditorText(String text){
        if (ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 14) != null) {
            ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 14).accessFunc(14, new Object[]{text}, this);
            return;
        }
        // Entering text clears any visible message. For example, after showUnfocused,
        // setEditorText("abc") leaves the strip GONE.
        editor.setEditorText(text);
        hideUnfocused();
    }

    /**
     * Despite the parameter name, the value is shown as the row's title.
     */
    public void setTitleText(String countryCode ){
        if (ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 15) != null) {
            ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 15).accessFunc(15, new Object[]{countryCode}, this);
            return;
        }
        titleText.setText(countryCode);
    }


    public void setEditorHint(String hint){
        if (ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 16) != null) {
            ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 16).accessFunc(16, new Object[]{hint}, this);
            return;
        }
        editor.setEditorHint(hint);
    }

    public void setLabelWidth(int labelViewWidth){
        if (ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 17) != null) {
            ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 17).accessFunc(17, new Object[]{new Integer(labelViewWidth)}, this);
            return;
        }
        // The params are LinearLayout ones, so the label's parent in the inflated layout must be a
        // LinearLayout for them to apply. Width is in pixels and height wraps content, so
        // setLabelWidth(240) gives a 240-pixel label.
        LinearLayout.LayoutParams mParam = new LinearLayout.LayoutParams(
                labelViewWidth,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        labelLayout.setLayoutParams(mParam);
    }

    public void setSelection(int position){
        if (ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 18) != null) {
            ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 18).accessFunc(18, new Object[]{new Integer(position)}, this);
            return;
        }
        // The position is passed to the editor unchanged. Whether it must lie within the current
        // text length depends on the editor.
        editor.setSelection(position);
    }

    public void requestEditFocus(){
        if (ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 19) != null) {
            ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 19).accessFunc(19, new Object[0], this);
            return;
        }
        // Goes through getmEditText, so a dispatched result for index 22 also feeds this call. The
        // cast requires the returned widget to be a CtripKeyboardEditText, or it throws
        // ClassCastException.
        AddressPageHelper.focusEditText((CtripKeyboardEditText) getmEditText());
    }

    public void setEditorWatchListener(TextWatcher watchListener) {
        if (ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 20) != null) {
            ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 20).accessFunc(20, new Object[]{watchListener}, this);
            return;
        }
        editor.setEditorWatchListener(watchListener);
    }

    public String getEditorText() {
        if (ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 21) != null) {
            // A dispatched call must return a String, or this cast throws.
            return (String) ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 21).accessFunc(21, new Object[0], this);
        }
        return editor.getEditorText();
    }

    public EditText getmEditText() {
        if (ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 22) != null) {
            return (EditText) ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 22).accessFunc(22, new Object[0], this);
        }
        // Exposes the editor's inner EditText so callers can reach it directly, for example for
        // the focus helper above.
        return editor.getmEditText();
    }

    public TextView getTitleTextView() {
        if (ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 23) != null) {
            return (TextView) ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 23).accessFunc(23, new Object[0], this);
        }
        // Returns the title view itself, so callers can style it beyond plain setTitleText.
        return titleText;
    }

    public void showUnfocused(){
        if (ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 24) != null) {
            ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 24).accessFunc(24, new Object[0], this);
            return;
        }
        // Only the visibility changes: the message text stays as last set and nothing is logged,
        // unlike showUnfocusedAndUBT.
        unfocusedLayout.setVisibility(View.VISIBLE);
    }

    public void showUnfocusedAndUBT(String key, UnfocusedErrorInfo info){
        if (ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 25) != null) {
            ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 25).accessFunc(25, new Object[]{key, info}, this);
            return;
        }
        // The strip is made visible before logging, so it shows even if the trace call fails
        // afterwards.
        unfocusedLayout.setVisibility(View.VISIBLE);
        Map<String, Object> data = new HashMap<>();
        // With a null info the map stays empty, but the event is still logged under the key with
        // no fields.
        if (info != null) {
            data.put("ID", info.id);
            data.put("inputArea", info.inputArea);
            data.put("unfocusedError", info.unfocusedError);
        }
        // Sends the key and the collected ID, inputArea and unfocusedError fields as one trace
        // event.
        UBTLogUtil.logTrace(key, data);
    }

    public void hideUnfocused(){
        if (ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 26) != null) {
            ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 26).accessFunc(26, new Object[0], this);
            return;
        }
        // Also called from setEditorText, so any text set through this class hides the strip.
        unfocusedLayout.setVisibility(View.GONE);
    }

    public void setUnfocusedText(String unfocusedText){
        if (ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 27) != null) {
            ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 27).accessFunc(27, new Object[]{unfocusedText}, this);
            return;
        }
        // The qualifier picks the TextView field, because the parameter has the same name.
        this.unfocusedText.setText(unfocusedText);
    }

    public void setCtripKeyboard(boolean useCtripKeyboard) {
        if (ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 28) != null) {
            // Booleans are passed to the dispatched object as a Byte, 1 for true and 0 for false.
            ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 28).accessFunc(28, new Object[]{new Byte(useCtripKeyboard ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        // Each of the four overloads forwards its arguments unchanged to the editor's method with
        // the same signature.
        editor.setCtripKeyboard(useCtripKeyboard);
    }

    public void setCtripKeyboard(boolean useCtripKeyboard, View contentViewWrapper){
        if (ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 29) != null) {
            ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 29).accessFunc(29, new Object[]{new Byte(useCtripKeyboard ? (byte) 1 : (byte) 0), contentViewWrapper}, this);
            return;
        }
        // The wrapper view is handed to the editor alongside the flag.
        editor.setCtripKeyboard(useCtripKeyboard, contentViewWrapper);
    }

    public void setCtripKeyboard(boolean useCtripKeyboard, int extraHeight,View contentViewWrapper){
        if (ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 30) != null) {
            ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 30).accessFunc(30, new Object[]{new Byte(useCtripKeyboard ? (byte) 1 : (byte) 0), new Integer(extraHeight), contentViewWrapper}, this);
            return;
        }
        // The extra height goes to the editor as given, with no range check here.
        editor.setCtripKeyboard(useCtripKeyboard, extraHeight,contentViewWrapper);
    }

    public void setCtripKeyboard(boolean useCtripKeyboard, CtripKeyboardType keyboardType,View contentViewWrapper) {
        if (ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 31) != null) {
            ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 31).accessFunc(31, new Object[]{new Byte(useCtripKeyboard ? (byte) 1 : (byte) 0), keyboardType, contentViewWrapper}, this);
            return;
        }
        // Selects a keyboard type as well as whether the custom keyboard is used.
        editor.setCtripKeyboard(useCtripKeyboard,keyboardType,contentViewWrapper );
    }



    public void setInputType(int inputType) {
        if (ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 32) != null) {
            ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 32).accessFunc(32, new Object[]{new Integer(inputType)}, this);
            return;
        }
        // The input type goes straight to the editor, not to this row.
        editor.setInputType(inputType);
    }

    /**
     * 设置是否显示清除按钮
     */
    public void showClearButton(boolean isShow){
        if (ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 33) != null) {
            ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 33).accessFunc(33, new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        // The flag is forwarded to the editor, which decides how the clear button is shown.
        editor.showClearButton(isShow);
    }



    /**
     * 隐藏自定义键盘
     */
    public void hideCtripKeyboard() {
        if (ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 34) != null) {
            ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 34).accessFunc(34, new Object[0], this);
            return;
        }
        // Forwards to the editor, which owns the custom keyboard.
        editor.hideCtripKeyboard();
    }

    /**
     * 检查是否存在下方输入提示内容
     */
    public boolean isShowUnfocusedArea() {
        if (ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 35) != null) {
            return (Boolean) ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 35).accessFunc(35, new Object[0], this);
        }
        // True only for VISIBLE, so both INVISIBLE and GONE count as no message shown.
        return unfocusedLayout.getVisibility() == VISIBLE;
    }

    /**
     * 设置最大输入字符数
     */
    public void setInputMaxLength(int maxLength){
        if (ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 36) != null) {
            ASMUtils.getInterface("123115a93aea42dacca95b790d1ed394", 36).accessFunc(36, new Object[]{new Integer(maxLength)}, this);
            return;
        }
        // The limit is enforced by the editor, and this class does no check of its own.
        editor.setInputMaxLength(maxLength);
    }
}
