// Stand-in for the host's editable info row: a title (android:text of the layout) and an edit box.
package ctrip.android.basebusiness.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.basebusiness.ui.text.CtripEditText;

/**
 * Built in code: the title takes the layout's android:text, and the CtripEditText fills the rest
 * by weight 1. Editor setters reach the inner EditText; keyboard and clear-button calls pass to
 * CtripEditText, where only hideCtripKeyboard does anything. setLayoutParams(float, float) swaps
 * both children to zero-width weighted params; setTitleStyle uses the one-argument
 * setTextAppearance, added in API 23.
 */
public class CtripEditableInfoBar extends LinearLayout {
    private final ctrip.android.basebusiness.ui.text.CtripTextView mTitleText;
    private final CtripEditText mEditText;

    public CtripEditableInfoBar(Context context) {
        this(context, null);
    }

    public CtripEditableInfoBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mTitleText = new ctrip.android.basebusiness.ui.text.CtripTextView(context);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        mTitleText.setText(a.getText(0));
        a.recycle();
        mEditText = new CtripEditText(context);
        addView(mTitleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public CtripEditText getEditText() {
        return mEditText;
    }

    public EditText getmEditText() {
        return mEditText.getmEditText();
    }

    public ctrip.android.basebusiness.ui.text.CtripTextView getTitleTextView() {
        return mTitleText;
    }

    public void setTitleText(CharSequence text) {
        mTitleText.setText(text);
    }

    public void showTitleTextView(boolean show) {
        mTitleText.setVisibility(show ? VISIBLE : GONE);
    }

    public String getEditorText() {
        return mEditText.getEditorText();
    }

    public void setEditorText(CharSequence text) {
        mEditText.setEditorText(text);
    }

    public void setEditorHint(CharSequence hint) {
        getmEditText().setHint(hint);
    }

    public void setEditorTextSize(float size) {
        getmEditText().setTextSize(size);
    }

    public void setEditorWatchListener(TextWatcher watcher) {
        getmEditText().addTextChangedListener(watcher);
    }

    public void setSelection(int index) {
        getmEditText().setSelection(index);
    }

    public void setInputType(int type) {
        getmEditText().setInputType(type);
    }

    public void requestEditFocus() {
        getmEditText().requestFocus();
    }

    public void setCtripKeyboard(boolean use) {
        mEditText.setCtripKeyboard(use);
    }

    public void setCtripKeyboard(boolean use, android.view.View contentView) {
        mEditText.setCtripKeyboard(use, contentView);
    }

    public void setCtripKeyboard(boolean use, int extraHeight, android.view.View contentView) {
        mEditText.setCtripKeyboard(use, extraHeight, contentView);
    }

    public void setCtripKeyboard(boolean use, ctrip.android.basebusiness.ui.keyboard.CtripKeyboardType type, android.view.View contentView) {
        mEditText.setCtripKeyboard(use, type, contentView);
    }

    public void hideCtripKeyboard() {
        mEditText.hideCtripKeyboard();
    }

    public void showClearButton(boolean show) {
        mEditText.showClearButton(show);
    }

    public void setLabelWidth(int width) {
        mTitleText.getLayoutParams().width = width;
    }

    /** Title and edit box share the row by these weights. */
    public void setLayoutParams(float titleWeight, float editWeight) {
        getTitleTextView().setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, titleWeight));
        getEditText().setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, editWeight));
    }

    public void setTitleStyle(int style) {
        getTitleTextView().setTextAppearance(style);
    }
}
