/*
 * Lists the kinds of masking that can be applied to displayed personal data.
 */
package ctrip.android.view.myctrip.views.Enums;

public enum MaskEnum {
    Mask_Common,
    Mask_Mobile,
    Mask_Landline,
    Mask_IDNumber,
    Mask_BankCard,
    Mask_Address,
    Mask_Email;
}
