/*
 * Stateless static helpers for traveller forms. maskInfo maps a MaskEnum to one MaskHelper rule,
 * and the focus helpers move focus and caret, with requestFocus also raising the soft keyboard.
 * The single INSTANCE holds no state.
 */
package ctrip.android.view.myctrip.views.helper;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import ctrip.android.basebusiness.ui.keyboard.CtripKeyboardEditText;
import ctrip.android.view.myctrip.views.Enums.MaskEnum;
import ctrip.business.util.MaskHelper;

/**
 * Helpers of the traveller forms: masking of shown personal data and focusing an input field.
 */
public class AddressPageHelper {
    private static final AddressPageHelper INSTANCE = new AddressPageHelper();

    public static AddressPageHelper getInstance() {
        return INSTANCE;
    }

    /** The text masked by the rule of maskEnum (mobile, ID number, address, e-mail; others unchanged). */
    public static String maskInfo(AddressPageHelper helper, MaskEnum maskEnum, String text) {
        // Null text yields an empty string, never null, so the result can go straight into a view.
        if (text == null) {
            return "";
        }
        switch (maskEnum) {
            case Mask_Mobile:
                return MaskHelper.maskMobile(text);
            // Bank card and landline numbers share the ID-number masking rule.
            case Mask_IDNumber:
            case Mask_BankCard:
            case Mask_Landline:
                return MaskHelper.maskIDNumber(text);
            case Mask_Address:
                return MaskHelper.maskAddress(text);
            case Mask_Email:
                return MaskHelper.maskEmail(text);
            default:
                return text;
        }
    }

    /** Puts the cursor at the end of the field and gives it the focus. */
    public static void focusEditText(CtripKeyboardEditText editText) {
        if (editText == null) {
            return;
        }
        editText.requestFocus();
        // Moves the caret to the end: for text "abc" the selection is 3, and null text gives 0.
        editText.setSelection(editText.getText() == null ? 0 : editText.getText().length());
    }

    /** Focuses the field and opens the keyboard for it. */
    public static void requestFocus(CtripKeyboardEditText editText) {
        focusEditText(editText);
        // Checked again because focusEditText's null check only returns from focusEditText itself,
        // and the context lookup below needs a field.
        if (editText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // If no input method service is found, nothing opens. SHOW_IMPLICIT asks for the keyboard
        // without forcing it.
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
