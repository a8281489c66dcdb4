/*
 * Strips every '<' and '>' from an EditText as the user types, then moves the cursor to the end
 * after any removal. Only afterTextChanged does this work. The other two TextWatcher callbacks
 * just offer the call to an ASMUtils handler and otherwise do nothing.
 */
package ctrip.android.view.myctrip.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.miderel.patchdispatcher.ASMUtils;

public class EditTextBracketFilter implements TextWatcher{
    private EditText editText;

    public EditTextBracketFilter(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (ASMUtils.getInterface("c45e52f5967049c9289a8efa0ba5e099", 1) != null) {
            ASMUtils.getInterface("c45e52f5967049c9289a8efa0ba5e099", 1).accessFunc(1, new Object[]{s, new Integer(start), new Integer(count), new Integer(after)}, this);
            return;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        if (ASMUtils.getInterface("c45e52f5967049c9289a8efa0ba5e099", 2) != null) {
            ASMUtils.getInterface("c45e52f5967049c9289a8efa0ba5e099", 2).accessFunc(2, new Object[]{s, new Integer(start), new Integer(count), new Integer(after)}, this);
            return;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (ASMUtils.getInterface("c45e52f5967049c9289a8efa0ba5e099", 3) != null) {
            ASMUtils.getInterface("c45e52f5967049c9289a8efa0ba5e099", 3).accessFunc(3, new Object[]{s}, this);
            return;
        }
        String string = s.toString();
        if (string.contains("<") || string.contains(">")) {
            string = string.replace("<","");
            string = string.replace(">","");
            // If this watcher is attached to editText, setText re-enters afterTextChanged; the
            // cleaned text has no brackets, so that second pass changes nothing and the loop
            // stops.
            editText.setText(string);
            // For example, typing '<' into "ab|c" leaves "abc" with the cursor after 'c', not
            // where the user was typing.
            editText.setSelection(editText.getText().length());
        }
    }
}
