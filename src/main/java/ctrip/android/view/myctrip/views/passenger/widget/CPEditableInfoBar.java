/*
 * Wraps an inflated editable field in a composite view, adding a right-side text button and a
 * separate message area shown when input is judged wrong. The constructor inflates the layout,
 * looks up the four child views, then resets so the message area and button start hidden and the
 * message text is empty. Most setters and getters forward to the inner CtripEditableInfoBar; the
 * rest toggle the button or message area. Every method first asks ASMUtils.getInterface for a
 * handler under one shared key string and that method's own index (1 to 27). When a handler is
 * returned, the call and its arguments go to it and the local body is skipped.
 */
package ctrip.android.view.myctrip.views.passenger.widget;

import ctrip.android.view.myctrip.R;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.ui.CtripEditableInfoBar;
import ctrip.android.basebusiness.ui.keyboard.CtripKeyboardEditText;
import ctrip.android.basebusiness.ui.keyboard.CtripKeyboardType;
import ctrip.android.basebusiness.ui.text.CtripTextView;
import ctrip.android.view.myctrip.views.model.UnfocusedErrorInfo;
import ctrip.android.view.myctrip.views.helper.AddressPageHelper;
import ctrip.foundation.util.UBTLogUtil;

import java.util.HashMap;

public class CPEditableInfoBar extends RelativeLayout
{
    /**
     * Hidden by resetState until showRightButton is called; its text and click listener come only
     * from the public setters.
     */
    private TextView rightButton;
    /**
     * Owns the title, editor, hint, keyboard and clear button; most public methods pass straight
     * through to it.
     */
    private CtripEditableInfoBar editableInfoBar;
    /**
     * Holds the message text; its visibility is the state that isShowUnfocusedArea reports.
     */
    private RelativeLayout unfocusedContainer;
    private TextView unfocusedText;
    /**
     * Inflate with this as root and attachToRoot true returns this view itself, so the lookups
     * below search the newly added children.
     */
    private View rootView;

    public CPEditableInfoBar(Context context)
    {
        // Passes null attributes so both constructors inflate and reset the same way.
        this(context, null);
    }

    public CPEditableInfoBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // If the layout lacks one of the ids, the matching field stays null and the first call
        // that uses it throws; a view of another type makes the cast throw at once.
        rootView = LayoutInflater.from(context).inflate(R.layout.cp_editable_info_bar, this, true);
        editableInfoBar = (CtripEditableInfoBar)rootView.findViewById(R.id.cp_editable_info_bar);
        unfocusedContainer = (RelativeLayout)rootView.findViewById(R.id.cp_editable_unfocused_container);
        unfocusedText = (TextView)rootView.findViewById(R.id.cp_editable_unfocused_text);
        rightButton = (TextView)rootView.findViewById(R.id.cp_editable_right_button);
        // Must run after all four lookups, because it touches unfocusedContainer, rightButton and
        // unfocusedText.
        resetState();
    }

    private void resetState()
    {
        // getInterface is called twice, once to test and once to invoke; a non-null result means
        // handler 1 fully replaces the three steps below.
        if (ASMUtils.getInterface("c48428b71bd11b9f16e16eec65579246", 1) != null)
        {
            ASMUtils.getInterface("c48428b71bd11b9f16e16eec65579246", 1).accessFunc(1, new Object[0], this);
            return;
        }

        hideUnfocused();
        hideRightButton();
        // Clears any leftover message so a later showUnfocused without setUnfocusedText shows
        // nothing.
        setUnfocusedText("");
    }

    public void setRightButtonText(String text)
    {
        if (ASMUtils.getInterface("c48428b71bd11b9f16e16eec65579246", 2) != null)
        {
            ASMUtils.getInterface("c48428b71bd11b9f16e16eec65579246", 2).accessFunc(2, new Object[] { text }, this);
            return;
        }

        rightButton.setText(text);
    }

    public void setRightBtnOnClickListener(View.OnClickListener listener)
    {
        if (ASMUtils.getInterface("c48428b71bd11b9f16e16eec65579246", 3) != null)
        {
            ASMUtils.getInterface("c48428b71bd11b9f16e16eec65579246", 3).accessFunc(3, new Object[] { listener }, this);
            return;
        }

        rightButton.setOnClickListener(listener);
    }

    public void showRightButton()
    {
        if (ASMUtils.getInterface("c48428b71bd11b9f16e16eec65579246", 4) != null)
        {
            ASMUtils.getInterface("c48428b71bd11b9f16e16eec65579246", 4).accessFunc(4, new Object[0], this);
            return;
        }

        // VISIBLE and GONE are the View constants inherited through RelativeLayout.
        rightButton.setVisibility(VISIBLE);
    }

    public void hideRightButton()
    {
        if (ASMUtils.getInterface("c48428b71bd11b9f16e16eec65579246", 5) != null)
        {
            ASMUtils.getInterface("c48428b71bd11b9f16e16eec65579246", 5).accessFunc(5, new Object[0], this);
            return;
        }

        rightButton.setVisibility(GONE);
    }

    public void setEditorText(String text)
    {
        if (ASMUtils.getInterface("c48428b71bd11b9f16e16eec65579246", 6) != null)
        {
            ASMUtils.getInterface("c48428b71bd11b9f16e16eec65579246", 6).accessFunc(6, new Object[] { text }, this);
            return;
        }

        // Setting new text also hides the message area, so a caller that wants the message kept
        // must call showUnfocused again afterwards.
        editableInfoBar.setEditorText(text);
        hideUnfocused();
    }

    public void setTitleText(String text)
    {
        if (ASMUtils.getInterface("c48428b71bd11b9f16e16eec65579246", 7) != null)
        {
            ASMUtils.getInterface("c48428b71bd11b9f16e16eec65579246", 7).accessFunc(7, new Object[] { text }, this);
            return;
        }

        editableInfoBar.setTitleText(text);
    }

    public void setEditorHint(String hint)
    {
        if (ASMUtils.getInterface("c48428b71bd11b9f16e16eec65579246", 8) != null)
        {
            ASMUtils.getInterface("c48428b71bd11b9f16e16eec65579246", 8).accessFunc(8, new Object[] { hint }, this);
            return;
        }

        editableInfoBar.setEditorHint(hint);
    }

    public void setLabelWidth(int width)
    {
        if (ASMUtils.getInterface("c48428b71bd11b9f16e16eec65579246", 9) != null)
        {
            // The int is boxed as Integer because the argument array holds Objects; the handler
            // receives it at position 0.
            ASMUtils.getInterface("c48428b71bd11b9f16e16eec65579246", 9).accessFunc(9, new Object[] { new Integer(width) }, this);
            return;
        }

        editableInfoBar.setLabelWidth(width);
    }

    public void setSelection(int index)
    {
        if (ASMUtils.getInterface("c48428b71bd11b9f16e16eec65579246", 10) != null)
        {
            ASMUtils.getInterface("c48428b71bd11b9f16e16eec65579246", 10).accessFunc(10, new Object[] { new Integer(index) }, this);
            return;
        }

        editableInfoBar.setSelection(index);
    }

    public void requestEditFocus()
    {
        if (ASMUtils.getInterface("c48428b71bd11b9f16e16eec65579246", 11) != null)
        {
            ASMUtils.getInterface("c48428b71bd11b9f16e16eec65579246", 11).accessFunc(11, new Object[0], this);
            return;
        }

        // Goes through getmEditText, so a handler at index 14 also decides which editor gets
        // focus; the cast throws if the editor is not a CtripKeyboardEditText.
        AddressPageHelper.requestFocus((CtripKeyboardEditText)getmEditText());
    }

    public void setEditorWatchListener(TextWatcher watcher)
    {
        if (ASMUtils.getInterface("c48428b71bd11b9f16e16eec65579246", 12) != null)
        {
            ASMUtils.getInterface("c48428b71bd11b9f16e16eec65579246", 12).accessFunc(12, new Object[] { watcher }, this);
            return;
        }

        editableInfoBar.setEditorWatchListener(watcher);
    }

    public String getEditorText()
    {
        // Methods that return a value give back the handler's result cast to the declared type
        // instead of the local one; a handler returning another type makes the cast throw.
        if (ASMUtils.getInterface("c48428b71bd11b9f16e16eec65579246", 13) != null)
            return (String)ASMUtils.getInterface("c48428b71bd11b9f16e16eec65579246", 13).accessFunc(13, new Object[] {}, this);

        return editableInfoBar.getEditorText();
    }

    public EditText getmEditText()
    {
        if (ASMUtils.getInterface("c48428b71bd11b9f16e16eec65579246", 14) != null)
            return (EditText)ASMUtils.getInterface("c48428b71bd11b9f16e16eec65579246", 14).accessFunc(14, new Object[] {}, this);

        return editableInfoBar.getmEditText();
    }

    public CtripTextView getTitleTextView()
    {
        if (ASMUtils.getInterface("c48428b71bd11b9f16e16eec65579246", 15) != null)
            return (CtripTextView)ASMUtils.getInterface("c48428b71bd11b9f16e16eec65579246", 15).accessFunc(15, new Object[] {}, this);

        return editableInfoBar.getTitleTextView();
    }

    /**
     * Only changes visibility; the text shown is whatever setUnfocusedText last set, empty after
     * construction.
     */
    public void showUnfocused()
    {
        if (ASMUtils.getInterface("c48428b71bd11b9f16e16eec65579246", 16) != null)
        {
            ASMUtils.getInterface("c48428b71bd11b9f16e16eec65579246", 16).accessFunc(16, new Object[0], this);
            return;
        }

        unfocusedContainer.setVisibility(VISIBLE);
    }

    /**
     * Shows the message area and always logs one trace record under traceKey, whether or not
     * errorInfo is given.
     */
    public void showUnfocusedAndUBT(String traceKey, UnfocusedErrorInfo errorInfo)
    {
        if (ASMUtils.getInterface("c48428b71bd11b9f16e16eec65579246", 17) != null)
        {
            ASMUtils.getInterface("c48428b71bd11b9f16e16eec65579246", 17).accessFunc(17, new Object[] { traceKey, errorInfo }, this);
            return;
        }

        // Like showUnfocused, this leaves the text alone; callers set it separately with
        // setUnfocusedText.
        unfocusedContainer.setVisibility(VISIBLE);
        // Raw map; when errorInfo is null it stays empty and the empty map is still logged.
        HashMap traceData = new HashMap();

        if (errorInfo != null)
        {
            // Three fixed keys are copied from the matching fields of errorInfo, so changing a key
            // name changes what the trace record carries.
            traceData.put("ID", errorInfo.id);
            traceData.put("inputArea", errorInfo.inputArea);
            traceData.put("unfocusedError", errorInfo.unfocusedError);
        }

        UBTLogUtil.logTrace(traceKey, traceData);
    }

    public void hideUnfocused()
    {
        if (ASMUtils.getInterface("c48428b71bd11b9f16e16eec65579246", 18) != null)
        {
            ASMUtils.getInterface("c48428b71bd11b9f16e16eec65579246", 18).accessFunc(18, new Object[0], this);
            return;
        }

        // GONE rather than INVISIBLE, so the area takes no layout space while hidden.
        unfocusedContainer.setVisibility(GONE);
    }

    public void setUnfocusedText(String text)
    {
        if (ASMUtils.getInterface("c48428b71bd11b9f16e16eec65579246", 19) != null)
        {
            ASMUtils.getInterface("c48428b71bd11b9f16e16eec65579246", 19).accessFunc(19, new Object[] { text }, this);
            return;
        }

        unfocusedText.setText(text);
    }

    public void setCtripKeyboard(boolean use)
    {
        if (ASMUtils.getInterface("c48428b71bd11b9f16e16eec65579246", 20) != null)
        {
            // The boolean travels as a Byte, 1 for true and 0 for false, not as a Boolean, so a
            // handler must read position 0 as a byte.
            ASMUtils.getInterface("c48428b71bd11b9f16e16eec65579246", 20).accessFunc(20, new Object[] { new Byte(use ? (byte) 1 : (byte) 0) }, this);
            return;
        }

        editableInfoBar.setCtripKeyboard(use);
    }

    /**
     * Each keyboard overload has its own index (20 to 23), so a handler can replace one overload
     * without affecting the others.
     */
    public void setCtripKeyboard(boolean use, View contentView)
    {
        if (ASMUtils.getInterface("c48428b71bd11b9f16e16eec65579246", 21) != null)
        {
            ASMUtils.getInterface("c48428b71bd11b9f16e16eec65579246", 21).accessFunc(21, new Object[] { new Byte(use ? (byte) 1 : (byte) 0), contentView }, this);
            return;
        }

        editableInfoBar.setCtripKeyboard(use, contentView);
    }

    /**
     * extraHeight is boxed as Integer at position 1, between the Byte flag and contentView.
     */
    public void setCtripKeyboard(boolean use, int extraHeight, View contentView)
    {
        if (ASMUtils.getInterface("c48428b71bd11b9f16e16eec65579246", 22) != null)
        {
            ASMUtils.getInterface("c48428b71bd11b9f16e16eec65579246", 22).accessFunc(22, new Object[] { new Byte(use ? (byte) 1 : (byte) 0), new Integer(extraHeight), contentView }, this);
            return;
        }

        editableInfoBar.setCtripKeyboard(use, extraHeight, contentView);
    }

    /**
     * keyboardType and contentView are passed unchanged to the matching overload of the inner bar.
     */
    public void setCtripKeyboard(boolean use, CtripKeyboardType keyboardType, View contentView)
    {
        if (ASMUtils.getInterface("c48428b71bd11b9f16e16eec65579246", 23) != null)
        {
            ASMUtils.getInterface("c48428b71bd11b9f16e16eec65579246", 23).accessFunc(23, new Object[] { new Byte(use ? (byte) 1 : (byte) 0), keyboardType, contentView }, this);
            return;
        }

        editableInfoBar.setCtripKeyboard(use, keyboardType, contentView);
    }

    public void setInputType(int inputType)
    {
        if (ASMUtils.getInterface("c48428b71bd11b9f16e16eec65579246", 24) != null)
        {
            ASMUtils.getInterface("c48428b71bd11b9f16e16eec65579246", 24).accessFunc(24, new Object[] { new Integer(inputType) }, this);
            return;
        }

        editableInfoBar.setInputType(inputType);
    }

    /**
     * show is encoded as a Byte the same way as the keyboard flag, 1 for true and 0 for false.
     */
    public void showClearButton(boolean show)
    {
        if (ASMUtils.getInterface("c48428b71bd11b9f16e16eec65579246", 25) != null)
        {
            ASMUtils.getInterface("c48428b71bd11b9f16e16eec65579246", 25).accessFunc(25, new Object[] { new Byte(show ? (byte) 1 : (byte) 0) }, this);
            return;
        }

        editableInfoBar.showClearButton(show);
    }

    public void hideCtripKeyboard()
    {
        if (ASMUtils.getInterface("c48428b71bd11b9f16e16eec65579246", 26) != null)
        {
            ASMUtils.getInterface("c48428b71bd11b9f16e16eec65579246", 26).accessFunc(26, new Object[0], this);
            return;
        }

        editableInfoBar.hideCtripKeyboard();
    }

    public boolean isShowUnfocusedArea()
    {
        // The handler's result is cast to Boolean and unboxed, so a null result throws
        // NullPointerException.
        if (ASMUtils.getInterface("c48428b71bd11b9f16e16eec65579246", 27) != null)
            return ((Boolean)ASMUtils.getInterface("c48428b71bd11b9f16e16eec65579246", 27).accessFunc(27, new Object[] {}, this)).booleanValue();

        // True only for VISIBLE; both INVISIBLE and GONE count as hidden, and every hiding path
        // here (resetState, hideUnfocused, setEditorText) sets GONE.
        return unfocusedContainer.getVisibility() == VISIBLE;
    }
}
