// Stand-in for the host's edit box: a frame holding one EditText (getmEditText) and its action code.
package ctrip.android.basebusiness.ui.text;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;

public class CtripEditText extends FrameLayout {
    private final EditText mEditText;
    private String mActionCode = "";

    public CtripEditText(Context context) {
        this(context, null);
    }

    public CtripEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mEditText = new EditText(context);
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

    public void setmActionCode(String actionCode) {
        mActionCode = actionCode;
    }
}
