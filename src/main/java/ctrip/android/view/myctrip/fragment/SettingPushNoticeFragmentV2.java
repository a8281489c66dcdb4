/*
 * Shows a push notice settings screen with one switch bar and one info bar, each of whose labels
 * gets a smaller grey second line. initView, called from onCreateView, sizes both labels for two
 * lines and sets the switch from the stored USER_SETTING_MARKET_IS_OPEN value; only then does it
 * attach switchCheckedListener. When that switch changes, the listener logs an open or close code,
 * saves T or F under the key and then asks LoadSender to send device info. Each method and the
 * listener first checks ASMUtils for a handler under its index and, if one exists, forwards the
 * call and returns.
 */
package ctrip.android.view.myctrip.fragment;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ctrip.ctriptravel.R;
import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.ui.CtripInfoBar;
import ctrip.android.basebusiness.ui.switchview.CtripSettingSwitchBar;
import ctrip.android.basebusiness.ui.switchview.CtripSimpleSwitch;
import ctrip.android.basebusiness.ui.switchview.CtripSwitch;
import ctrip.base.component.CtripServiceFragment;
import ctrip.business.database.UserSettingUtil;
import ctrip.business.sotp.LoadSender;
import ctrip.business.ubt.CtripActionLogUtil;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.util.StringUtil;

public class SettingPushNoticeFragmentV2 extends CtripServiceFragment{

    public static String TAG = "SettingPushNoticeFragment";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A handler registered for index 1 runs instead of the whole method, super.onCreate
        // included.
        if (ASMUtils.getInterface("98d6550bd37a23cabb944bced13cf096", 1) != null) {
            ASMUtils.getInterface("98d6550bd37a23cabb944bced13cf096", 1).accessFunc(1, new Object[]{savedInstanceState}, this);
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (ASMUtils.getInterface("98d6550bd37a23cabb944bced13cf096", 2) != null)
            return (View) ASMUtils.getInterface("98d6550bd37a23cabb944bced13cf096", 2).accessFunc(2, new Object[]{inflater, container, savedInstanceState}, this);
        View contentView = inflater.inflate(com.ctrip.ctriptravel.R.layout.setting_layout_push_notice, null);
        initView(contentView);
        return contentView;
    }

    public void initView(View contentView) {
        if (ASMUtils.getInterface("98d6550bd37a23cabb944bced13cf096", 3) != null) {
            ASMUtils.getInterface("98d6550bd37a23cabb944bced13cf096", 3).accessFunc(3, new Object[]{contentView}, this);
            return;
        }
        // Height for a two-line label: 13 + 15 + 2 × 6 = 40dp, converted to pixels. The same 6dp
        // is applied as extra line spacing below.
        int subTitleHeight = DeviceInfoUtil.getPixelFromDip(13)
                + DeviceInfoUtil.getPixelFromDip(15) + DeviceInfoUtil.getPixelFromDip(6) * 2;
        // The second argument, true, makes the 13 a dip size, matching the 13dp counted in the
        // label height.
        AbsoluteSizeSpan subTitleSize = new AbsoluteSizeSpan(13, true);
        int subTitleColorInt = getResources().getColor(com.ctrip.ctriptravel.R.color.color_c_919191);
        ForegroundColorSpan subTitleColor = new ForegroundColorSpan(subTitleColorInt);
        CtripSettingSwitchBar mSwitchButton = (CtripSettingSwitchBar) contentView.findViewById(R.id.setting_push_notice_switch);
        TextView mTextView = mSwitchButton.getmLabelText();
        // Height is written into the label's existing LayoutParams, so the label must already
        // carry params from the bar's layout.
        mTextView.getLayoutParams().height = subTitleHeight;
        mTextView.setLineSpacing(DeviceInfoUtil.getPixelFromDip(6), 1.0f);
        // The label's current text becomes the first line, and the newline starts the second line;
        // only the appended part receives the spans.
        SpannableStringBuilder sb = new SpannableStringBuilder(mTextView.getText().toString() + "\n");
        String subTitle = getResources().getString(com.ctrip.ctriptravel.R.string.setting_push_notice_desc);
        appendStyledText(sb, subTitle, subTitleSize, subTitleColor);
        mTextView.setText(sb);

        CtripInfoBar funcSetting = (CtripInfoBar) contentView.findViewById(R.id.setting_func_setting);
        funcSetting.setHasArrow(false);
        TextView funcSettingDesc = funcSetting.getmLabelText();
        funcSettingDesc.getLayoutParams().height = subTitleHeight;
        funcSettingDesc.setLineSpacing(DeviceInfoUtil.getPixelFromDip(6), 1.0f);
        SpannableStringBuilder funcDesc = new SpannableStringBuilder(funcSettingDesc.getText().toString() + "\n");
        String funcSubTitle = getResources().getString(com.ctrip.ctriptravel.R.string.setting_func_setting_sub_desc);
        // The same two span objects are reused from the switch label.
        appendStyledText(funcDesc, funcSubTitle, subTitleSize, subTitleColor);
        funcSettingDesc.setText(funcDesc);

        // Any stored value other than exactly "T", null included, leaves the switch off.
        if ("T".equals(UserSettingUtil.getUserSetting(
                "USER_SETTING_MARKET_IS_OPEN"))) {
            mSwitchButton.setSwitchChecked(true);
        } else {
            mSwitchButton.setSwitchChecked(false);
        }

        // The listener is attached after the initial setSwitchChecked, so restoring the stored
        // state cannot trigger a save, log or send.
        mSwitchButton.setOnCheckdChangeListener(switchCheckedListener);
    }


    /**
     * Appends content and applies every style to exactly the appended range, from length minus
     * content length to length, with flags 0. For example, with sb holding 5 characters and a
     * 10-character content, the spans cover 5 to 15. With no styles this is a plain append.
     */
    private void appendStyledText(SpannableStringBuilder sb, String content, Object... styles) {
        if (ASMUtils.getInterface("98d6550bd37a23cabb944bced13cf096", 4) != null) {
            ASMUtils.getInterface("98d6550bd37a23cabb944bced13cf096", 4).accessFunc(4, new Object[]{sb, content, styles}, this);
            return;
        }
        sb.append(content);
        for (Object style : styles) {
            sb.setSpan(style, sb.length() - content.length(), sb.length(), 0);
        }
    }

    /**
     * Assigned as a field initializer, so the listener already exists when initView attaches it.
     */
    private CompoundButton.OnCheckedChangeListener switchCheckedListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(final CompoundButton buttonView,
                                     final boolean isChecked) {
            if (ASMUtils.getInterface("83df76ca5f31f31c38845f5c6bf9afae", 1) != null) {
                ASMUtils.getInterface("83df76ca5f31f31c38845f5c6bf9afae", 1).accessFunc(1, new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this);
                return;
            }
            int switchId;
            // For CtripSwitch or CtripSimpleSwitch the id is read from the parent view; for
            // CtripSettingSwitchBar it is read from the button itself. Any other CompoundButton
            // returns without saving or sending.
            if ((Object) buttonView instanceof CtripSwitch
                    || (Object) buttonView instanceof CtripSimpleSwitch) {
                View parentView = (View) buttonView.getParent();
                switchId = parentView.getId();
            } else if ((Object) buttonView instanceof CtripSettingSwitchBar) {
                switchId = buttonView.getId();
            } else {
                return;
            }

            // Only the push notice switch maps to a key; for any other id the key stays empty and
            // nothing is stored.
            String userSettingKey = "";
            if (switchId == com.ctrip.ctriptravel.R.id.setting_push_notice_switch) {
                userSettingKey = "USER_SETTING_MARKET_IS_OPEN";
                CtripActionLogUtil.logCode(isChecked ? "c_open_sale" : "c_close_sale");
            }

            // Stores T when on and F when off, the same values initView compares against.
            if (!StringUtil.emptyOrNull(userSettingKey) && userSettingKey.length() > 0)
                UserSettingUtil.setUserSetting(userSettingKey, isChecked ? "T" : "F");

            // Runs after the setting has been written, and only for the push notice switch.
            if (switchId == R.id.setting_push_notice_switch)
                LoadSender.getInstance().sendDeviceExtInfoByHttpPipe();
        }
    };


}
