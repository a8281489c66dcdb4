/*
 * Shows a birthday dialog whose text depends on one flag, with a close button and a button that
 * opens the member-rights page and then dismisses. The flag comes from getInstance or the
 * constructor. onSaveInstanceState writes it and onCreate reads it back, so onCreateView picks the
 * same text after recreation. onCreate also copies title, button, content and gravity values from
 * a serialized builder in the arguments. Each method first offers its call to an ASMUtils handler
 * and skips its own body when one is returned.
 */
package ctrip.android.view.myctrip.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.view.myctrip.R;
import ctrip.android.view.myctrip.manager.MyCtripAccountManager;
import ctrip.base.component.dialog.CtripBaseDialogFragmentV2;
import ctrip.base.component.dialog.CtripDialogExchangeModel;

public class BirthdayFragment extends CtripBaseDialogFragmentV2 {
    public final static String TAG = BirthdayFragment.class.getName();
    /**
     * Bundle key under which showReminder survives recreation.
     */
    private static final String KEY_SHOW_REMINDER = "showReminder";
    /**
     * Set through the constructor and kept across recreation. It picks the text shown in onCreateView.
     */
    private boolean showReminder = false;

    private TextView tipView;

    /**
     * Fragments are rebuilt through this no-argument constructor, so showReminder stays false here
     * until onCreate restores it from the saved bundle.
     */
    public BirthdayFragment() {
    }

    public BirthdayFragment(boolean showReminder) {
        this.showReminder = showReminder;
    }

    public static BirthdayFragment getInstance(boolean showReminder) {
        if (ASMUtils.getInterface("1895669cc1755d4c73795eb7ad2428f1", 1) != null) {
            // The boolean goes to the handler boxed as a Byte, 1 for true and 0 for false, inside
            // the Object array.
            return (BirthdayFragment) ASMUtils.getInterface("1895669cc1755d4c73795eb7ad2428f1", 1).accessFunc(1, new Object[]{new Byte(showReminder ? (byte) 1 : (byte) 0)}, null);
        }
        return new BirthdayFragment(showReminder);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (ASMUtils.getInterface("366f4f90fbd8b0dbbd41e6a260a7c999", 1) != null) {
                ASMUtils.getInterface("366f4f90fbd8b0dbbd41e6a260a7c999", 1).accessFunc(1, new Object[]{v}, this);
                return;
            }
            // Only the two ids wired in onCreateView act; any other id falls through with no
            // effect.
            switch (v.getId()) {
                //关闭
                case R.id.close_btn:
                    dismissSelf();
                    break;
                //去会员中心
                case R.id.btn_positive:
                    MyCtripAccountManager.openMyRightPage(getContext());
                    dismissSelf();
                    break;
            }
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (ASMUtils.getInterface("1895669cc1755d4c73795eb7ad2428f1", 2) != null) {
            ASMUtils.getInterface("1895669cc1755d4c73795eb7ad2428f1", 2).accessFunc(2, new Object[]{savedInstanceState}, this);
            return;
        }
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Saved state overrides the constructor value, and the current value is the default
            // when the key is missing.
            showReminder = savedInstanceState.getBoolean(KEY_SHOW_REMINDER, showReminder);
        }
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            // Whenever arguments are set, they must carry the builder under TAG, because builder
            // is used without a null check.
            CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = (CtripDialogExchangeModel.CtripDialogExchangeModelBuilder) bundle.getSerializable(TAG);
            CtripDialogExchangeModel model = builder.creat();
            if (model != null) {
                this.mDialogTag = model.getTag();
                mTitleTxt = model.getDialogTitle();
                mPositiveBtnTxt = model.getPostiveText();
                mNegativeBtnTxt = model.getNegativeText();
                mContentTxt = model.getDialogContext();
                gravity = model.getGravity();
            }
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets onCreate restore the flag after the fragment is recreated without constructor
        // arguments.
        outState.putBoolean(KEY_SHOW_REMINDER, showReminder);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (ASMUtils.getInterface("1895669cc1755d4c73795eb7ad2428f1", 3) != null) {
            return (View) ASMUtils.getInterface("1895669cc1755d4c73795eb7ad2428f1", 3).accessFunc(3, new Object[]{inflater, container, savedInstanceState}, this);
        }
        View view = inflater.inflate(R.layout.cancel_birth_dialog, container, false);
        tipView = (TextView) view.findViewById(R.id.birth_desc);
        view.findViewById(R.id.close_btn).setOnClickListener(clickListener);
        view.findViewById(R.id.btn_positive).setOnClickListener(clickListener);
        // true selects the reminder string and false the cancel string; by now the flag already
        // holds any value restored in onCreate.
        tipView.setText(showReminder ? R.string.myctrip_birthday_reminder : R.string.myctrip_birthday_cancel);
        return view;
    }


}
