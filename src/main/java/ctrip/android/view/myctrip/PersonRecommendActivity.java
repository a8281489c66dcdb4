/*
 * Builds a settings screen that holds one switch for personalized recommendations. onCreate
 * inflates the layout, turns the title's left icon black, and prepares a 70dp label height, a 12dp
 * text-size span and a gray color span, then passes them to bindRecommendSwitch. That method turns
 * the switch label into two lines: the original label, then a smaller gray message added by
 * appendStyledText. It also sets the switch from the stored setting and saves and logs every later
 * toggle. Each method first asks ASMUtils for a handler under its key and index; when one exists,
 * the call goes there and the body below is skipped.
 */
package ctrip.android.view.myctrip;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.ui.switchview.CtripSettingSwitchBar;
import ctrip.android.basebusiness.ui.switchview.CtripSimpleSwitch;
import ctrip.android.basebusiness.ui.text.CtripTitleViewV2;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.business.database.UserSettingUtil;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.util.UBTLogUtil;

import java.util.HashMap;
import java.util.Map;

public class PersonRecommendActivity extends CtripBaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // A non-null handler receives the arguments boxed in an Object array, plus this activity,
        // and the setup below does not run, including super.onCreate.
        if (ASMUtils.getInterface("f9e073d74b9324d67dab2bbaeb0c339f", 1) != null) {
            ASMUtils.getInterface("f9e073d74b9324d67dab2bbaeb0c339f", 1).accessFunc(1, new Object[]{savedInstanceState}, this);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_recommend);
        ((CtripTitleViewV2) findViewById(R.id.title_view)).setLeftIconfontTextColor(Color.BLACK);
        // Converted from dp once here and used as the fixed height of the switch label, which must
        // hold both lines.
        int lineMaxheight = DeviceInfoUtil.getPixelFromDip(70.0F);
        // The true flag makes 12 a size in dp rather than in pixels.
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(12, true);
        int color = getResources().getColor(R.color.gray_717985);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
        //绑定个性化推荐开关项
        bindRecommendSwitch(lineMaxheight, absoluteSizeSpan, foregroundColorSpan);
    }

    /**
     * 绑定个性化推荐开关项
     */
    private void bindRecommendSwitch(int lineMaxHeight, AbsoluteSizeSpan absoluteSizeSpan, ForegroundColorSpan foregroundColorSpan) {
        if (ASMUtils.getInterface("f9e073d74b9324d67dab2bbaeb0c339f", 2) != null) {
            ASMUtils.getInterface("f9e073d74b9324d67dab2bbaeb0c339f", 2).accessFunc(2, new Object[]{lineMaxHeight, absoluteSizeSpan, foregroundColorSpan}, this);
            return;
        }
        CtripSettingSwitchBar switchView = (CtripSettingSwitchBar) findViewById(R.id.recommend_switch_view);
        switchView.setVisibility(View.VISIBLE);
        switchView.setSwitchColor(CtripSimpleSwitch.SwitchColor.Blue);
        TextView labelTextView = switchView.getmLabelText();
        //需要在此指定label文本的高度
        labelTextView.getLayoutParams().height = lineMaxHeight;
        //需要在此指定label文本的行间距
        labelTextView.setLineSpacing(DeviceInfoUtil.getPixelFromDip(2.0F), 1);
        labelTextView.setGravity(Gravity.CENTER_VERTICAL);
        // The label's current text is flattened to a String, so any styling it had is dropped, and
        // the newline puts the message on a second line.
        SpannableStringBuilder sb = new SpannableStringBuilder(labelTextView.getText().toString() + "\n");
        appendStyledText(sb, getResources().getString(R.string.app_person_recommend_switch_message), absoluteSizeSpan, foregroundColorSpan);
        labelTextView.setText(sb);

        // The toast, trace and re-save happen only when the stored state is open and
        // getPersonRecommendCloseTime returns anything but -1; a closed switch or a -1 value skips
        // all three.
        boolean isOpen = UserSettingUtil.isPersonRecommendOpen();
        if (isOpen && UserSettingUtil.getPersonRecommendCloseTime() != -1) {
            CommonUtil.showToast(getResources().getString(R.string.app_personal_recommend_open_message));
            UBTLogUtil.logTrace("c_set_personrec_set_toast", null);
            UserSettingUtil.setPersonRecommendStatus(true);
        }
        // The checked state is set before the listener is attached, so loading the stored value
        // does not save it again or send a trace.
        switchView.setSwitchChecked(isOpen);
        switchView.setOnCheckdChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (ASMUtils.getInterface("090b61cfe8eba0e182df470171e6133b", 1) != null) {
                    // The boolean reaches the handler as a Byte, 1 for checked and 0 for
                    // unchecked.
                    ASMUtils.getInterface("090b61cfe8eba0e182df470171e6133b", 1).accessFunc(1, new Object[]{compoundButton, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this);
                    return;
                }
                // The new state is stored before the trace is sent, and the trace carries it as
                // the string "true" or "false" under the key "state".
                UserSettingUtil.setPersonRecommendStatus(isChecked);
                Map<String, String> map = new HashMap<>();
                map.put("state", isChecked ? "true" : "false");
                UBTLogUtil.logTrace("personalRecommendationSwitch", map);
            }
        });
    }

    /**
     * Appends message, then sets each span over exactly the appended range, from the old length to
     * the new one. With "Label\n" (6 chars) and a 10-char message, every span covers 6 to 16, and
     * the first line keeps its plain style. An empty message gives an empty range.
     */
    private void appendStyledText(SpannableStringBuilder sb, String message, Object... spans) {
        if (ASMUtils.getInterface("f9e073d74b9324d67dab2bbaeb0c339f", 3) != null) {
            ASMUtils.getInterface("f9e073d74b9324d67dab2bbaeb0c339f", 3).accessFunc(3, new Object[]{sb, message, spans}, this);
            return;
        }
        sb.append(message);
        for (Object span : spans) {
            sb.setSpan(span, sb.length() - message.length(), sb.length(), 0);
        }
    }
}
