// Stand-in for the host's edit text with its own keyboard: a plain EditText (the system keyboard is used).
package ctrip.android.basebusiness.ui.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class CtripKeyboardEditText extends EditText {
    public CtripKeyboardEditText(Context context) {
        super(context);
    }

    public CtripKeyboardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
