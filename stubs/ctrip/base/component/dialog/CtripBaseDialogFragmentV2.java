// Stand-in for the host's dialog fragment: shows a title, text and buttons (or a custom view, or a progress text) and reports the pressed button by tag.
package ctrip.base.component.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CtripBaseDialogFragmentV2 extends DialogFragment {
    public String mDialogTag = "";
    public String mTitleTxt = "";
    public String mContentTxt = "";
    public String mPositiveBtnTxt = "";
    public String mNegativeBtnTxt = "";
    public String mSingleBtnTxt = "";
    public int gravity = 17;
    protected CtripDialogType dialogType = CtripDialogType.SINGLE;
    /** Who hears the buttons: the fragment the dialog was shown for, else the activity. */
    Fragment callbackFragment;
    Activity callbackActivity;

    void setModel(CtripDialogExchangeModel model) {
        dialogType = model.getDialogType();
        mDialogTag = model.getTag();
        mTitleTxt = model.getDialogTitle();
        mContentTxt = model.getDialogContext();
        mPositiveBtnTxt = model.getPostiveText();
        mNegativeBtnTxt = model.getNegativeText();
        mSingleBtnTxt = model.getSingleText();
        gravity = model.getGravity();
        setCancelable(model.isBackable());
    }

    private Object callback(Class<?> type) {
        if (type.isInstance(callbackFragment)) {
            return callbackFragment;
        }
        Activity activity = callbackActivity != null ? callbackActivity : getActivity();
        return type.isInstance(activity) ? activity : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (dialogType == CtripDialogType.CUSTOMER) {
            CtripCustomerFragmentCallBack cb = (CtripCustomerFragmentCallBack) callback(CtripCustomerFragmentCallBack.class);
            View custom = cb != null ? cb.getCustomerView(mDialogTag) : null;
            if (custom != null && custom.getParent() instanceof ViewGroup) {
                ((ViewGroup) custom.getParent()).removeView(custom);
            }
            return custom;
        }
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(30, 30, 30, 30);
        if (mTitleTxt != null && mTitleTxt.length() > 0) {
            TextView title = new TextView(getActivity());
            title.setText(mTitleTxt);
            title.setTag("title");
            root.addView(title);
        }
        TextView content = new TextView(getActivity());
        content.setText(mContentTxt);
        content.setGravity(gravity);
        content.setTag("content");
        root.addView(content);
        if (dialogType == CtripDialogType.SINGLE) {
            root.addView(button(mSingleBtnTxt, "single"));
        } else if (dialogType == CtripDialogType.EXCUTE) {
            root.addView(button(mNegativeBtnTxt, "negative"));
            root.addView(button(mPositiveBtnTxt, "positive"));
        }
        return root;
    }

    private Button button(String text, final String which) {
        Button b = new Button(getActivity());
        b.setText(text);
        b.setTag(which);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSelf();
                if ("single".equals(which)) {
                    CtripSingleDialogFragmentCallBack cb = (CtripSingleDialogFragmentCallBack) callback(CtripSingleDialogFragmentCallBack.class);
                    if (cb != null) {
                        cb.onSingleBtnClick(mDialogTag);
                    }
                    return;
                }
                CtripHandleDialogFragmentEvent cb = (CtripHandleDialogFragmentEvent) callback(CtripHandleDialogFragmentEvent.class);
                if (cb == null) {
                    return;
                }
                if ("positive".equals(which)) {
                    cb.onPositiveBtnClick(mDialogTag);
                } else {
                    cb.onNegtiveBtnClick(mDialogTag);
                }
            }
        });
        return b;
    }

    public void dismissSelf() {
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            dismissAllowingStateLoss();
            try {
                fm.executePendingTransactions();
            } catch (IllegalStateException e) {
                // already inside a transaction: it runs when that one ends
            }
        }
    }
}
