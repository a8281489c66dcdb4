// Stand-in for the host's edit box: a frame holding one EditText (getmEditText) and its action code.
package ctrip.android.basebusiness.ui.text;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * The frame holds one CtripKeyboardEditText filling its width, and editor calls go straight to it.
 * setInputMaxLength replaces every other input filter with the length limit. The action code is
 * stored and read nowhere; hideCtripKeyboard closes the system soft keyboard.
 */
public class CtripEditText extends FrameLayout {
    private final EditText mEditText;
    private String mActionCode = "";

    public CtripEditText(Context context) {
        this(context, null);
    }

    public CtripEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mEditText = new ctrip.android.basebusiness.ui.keyboard.CtripKeyboardEditText(context);
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText getmEditText() {
        return mEditText;
    }

    public void setInputMaxLength(int max) {
        getmEditText().setFilters(new android.text.InputFilter[]{new android.text.InputFilter.LengthFilter(max)});
    }

    public void setSelection(int index) {
        getmEditText().setSelection(index);
    }

    public String getEditorText() {
        return mEditText.getText().toString();
    }

    public void setEditorText(CharSequence text) {
        mEditText.setText(text);
    }

    public void setEditorHint(CharSequence hint) {
        mEditText.setHint(hint);
    }

    public void setEditorWatchListener(android.text.TextWatcher watcher) {
        mEditText.addTextChangedListener(watcher);
    }

    public void setInputType(int type) {
        mEditText.setInputType(type);
    }

    /** The host's own keyboard is not here: the system keyboard is used whatever is asked. */
    public void setCtripKeyboard(boolean use) {
    }

    public void setCtripKeyboard(boolean use, android.view.View contentView) {
    }

    public void setCtripKeyboard(boolean use, int extraHeight, android.view.View contentView) {
    }

    public void setCtripKeyboard(boolean use, ctrip.android.basebusiness.ui.keyboard.CtripKeyboardType type, android.view.View contentView) {
    }

    public void hideCtripKeyboard() {
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }

    /** No clear button is drawn in the stand-in box. */
    public void showClearButton(boolean show) {
    }

    public void setmActionCode(String actionCode) {
        mActionCode = actionCode;
    }
}
