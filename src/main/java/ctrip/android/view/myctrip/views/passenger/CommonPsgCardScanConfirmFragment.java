/*
 * A two-step confirmation dialog shows values read from a scanned document so the user can check
 * and correct them before they are handed back to the passenger edit screen. The fragment
 * arguments supply the scanned values, cropped image paths and the vertical position and height of
 * each scanned field. A single editable bar is moved over each field in turn, and the "next"
 * button's tag records the current step. Card type 0 confirms one ID card number; type 1 steps
 * through surname, given name and passport number. On dismissal, onDismiss passes the collected
 * values to the edit fragment found by its tag.
 */
package ctrip.android.view.myctrip.views.passenger;

import ctrip.android.view.myctrip.R;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.method.ReplacementTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.ui.CtripEditableInfoBar;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.base.component.dialog.CtripBaseDialogFragment;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.imm.CtripInputMethodManager;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Each method first asks ASMUtils.getInterface for a handler under this class's string key and the
 * method's own index. When one is returned, the call goes through accessFunc and the local body is
 * skipped, so the logic below runs only when no handler is registered.
 */
public class CommonPsgCardScanConfirmFragment extends CtripBaseDialogFragment {

    /**
     * Public and non-final, so any caller can reassign this value.
     */
    public static String TAG = "CommonPsgCardScanConfirmFragment";
    private View rootView;
    private CtripEditableInfoBar infoBar;
    private ImageView cardImageView;
    /**
     * Paths of cropped field images from the scan, read from the "ImageList" argument.
     * findImageWithSuffix matches entries by file-name ending, and the list may be null.
     */
    private ArrayList<String> imageList;
    private String surname;
    private String givenName;
    private String passportNo;
    private String idCardNo;
    /**
     * 0 selects the single ID card step and 1 selects the passport steps. onDismiss reads it again
     * to choose which values to return, and other values configure no bar.
     */
    private int cardType;
    private RelativeLayout infoContainer;
    /**
     * Visible while the first field is shown, and hidden on the first press of "next".
     */
    private TextView tipText;

    /**
     * Attaches the bundle as the fragment arguments, so onCreateView can read the scan values and
     * layout keys from getArguments.
     */
    public static CommonPsgCardScanConfirmFragment getNewInstance(Bundle bundle) {
        if (ASMUtils.getInterface("ac0eda901021ca130b0043defb917a45", 1) != null) {
            return (CommonPsgCardScanConfirmFragment) ASMUtils.getInterface("ac0eda901021ca130b0043defb917a45", 1).accessFunc(1, new Object[]{bundle}, null);
        }
        CommonPsgCardScanConfirmFragment commonPsgCardScanConfirmFragment = new CommonPsgCardScanConfirmFragment();
        commonPsgCardScanConfirmFragment.setArguments(bundle);
        return commonPsgCardScanConfirmFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (ASMUtils.getInterface("ac0eda901021ca130b0043defb917a45", 2) != null) {
            ASMUtils.getInterface("ac0eda901021ca130b0043defb917a45", 2).accessFunc(2, new Object[]{bundle}, this);
        } else {
            super.onCreate(bundle);
        }
    }

    /**
     * Builds the dialog and places the first field. The "next" listener then changes the same
     * views in place for each later step, so each step reuses infoContainer, infoBar and
     * cardImageView rather than creating new views.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (ASMUtils.getInterface("ac0eda901021ca130b0043defb917a45", 3) != null) {
            return (View) ASMUtils.getInterface("ac0eda901021ca130b0043defb917a45", 3).accessFunc(3, new Object[]{layoutInflater, viewGroup, bundle}, this);
        }
        // Inflated with no parent, so the layout's root layout params are not applied against a
        // container.
        this.rootView = layoutInflater.inflate(R.layout.carrierinfo_fragment_confirm_filldata, (ViewGroup) null);
        // Tapping anywhere on the background closes the soft keyboard.
        this.rootView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (ASMUtils.getInterface("9c5c46e159b4d255d20dd651206ded74", 1) != null) {
                    ASMUtils.getInterface("9c5c46e159b4d255d20dd651206ded74", 1).accessFunc(1, new Object[]{view}, this);
                } else {
                    CommonPsgCardScanConfirmFragment.this.hideKeyboard();
                }
            }
        });
        // The close button gets a dismiss listener but starts hidden, so this layout offers no
        // close action unless the button is made visible.
        ImageView imageView = (ImageView) this.rootView.findViewById(R.id.btn_close);
        imageView.setVisibility(View.GONE);
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (ASMUtils.getInterface("b56054588cbc4765d2aa9169c192766e", 1) != null) {
                    ASMUtils.getInterface("b56054588cbc4765d2aa9169c192766e", 1).accessFunc(1, new Object[]{view}, this);
                } else {
                    CommonPsgCardScanConfirmFragment.this.dismiss();
                }
            }
        });
        // Without arguments, no field is set up and "next" has no listener, so the dialog shows
        // only the inflated layout.
        if (getArguments() != null) {
            this.imageList = getArguments().getStringArrayList("ImageList");
            int lastNameY = getArguments().getInt("En_Last_Y");
            getArguments().getInt("En_Last_W");
            int lastNameHeight = getArguments().getInt("En_Last_H");
            // These values are final because the anonymous "next" listener captures them for the
            // later steps. The surname values are used only in the initial setup below.
            final int firstNameY = getArguments().getInt("En_First_Y");
            getArguments().getInt("En_First_W");
            final int firstNameHeight = getArguments().getInt("En_First_H");
            final int cardY = getArguments().getInt("Card_Y");
            getArguments().getInt("Card_W");
            final int cardHeight = getArguments().getInt("Card_H");
            this.surname = getArguments().getString("Surname");
            this.givenName = getArguments().getString("Givename");
            this.passportNo = getArguments().getString("PassportNo");
            this.idCardNo = getArguments().getString("IDCardNo");
            this.cardType = getArguments().getInt("CardType");
            this.tipText = (TextView) this.rootView.findViewById(R.id.txt_tip);
            this.tipText.setVisibility(View.VISIBLE);
            this.cardImageView = (ImageView) this.rootView.findViewById(R.id.img_card);
            this.cardImageView.setVisibility(View.GONE);
            this.infoContainer = (RelativeLayout) this.rootView.findViewById(R.id.layout_info_container);
            this.infoBar = (CtripEditableInfoBar) this.rootView.findViewById(R.id.layout_info);
            // ID card: a single step. The bar sits at the card number's Y and takes its height,
            // and tag 3 makes "next" finish at once.
            if (this.cardType == 0) {
                RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) this.infoContainer.getLayoutParams();
                this.infoContainer.setLayoutParams(containerParams);
                this.infoContainer.setY((float) cardY);
                this.infoBar.setTitleText("身份证");
                this.infoBar.setEditorText(this.idCardNo);
                this.infoBar.setTag(3);
                RelativeLayout.LayoutParams barParams = (RelativeLayout.LayoutParams) this.infoBar.getLayoutParams();
                barParams.height = cardHeight;
                // The bar spans the full width while its height comes from the scanned region.
                barParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                this.infoBar.setLayoutParams(barParams);
                // The ID card bar gets the root view as an extra argument, unlike the surname bar,
                // which passes false alone.
                this.infoBar.setCtripKeyboard(true, this.rootView);
                // Shows lowercase letters as uppercase. This changes only the display, not the
                // stored text.
                this.infoBar.getmEditText().setTransformationMethod(new UpperCaseTransformation());
                this.infoBar.showClearButton(false);
                // The cropped image is optional. If the list is empty, the path is missing or
                // decoding fails, the image view stays hidden and only the bar shows.
                if (this.imageList != null && this.imageList.size() > 0) {
                    String idNumberImagePath = findImageWithSuffix("idcard_no.jpg");
                    if (!StringUtil.emptyOrNull(idNumberImagePath)) {
                        Bitmap idNumberImage = BitmapFactory.decodeFile(idNumberImagePath);
                        if (idNumberImage != null) {
                            this.cardImageView.setImageBitmap(idNumberImage);
                            // Puts the crop just above the field: the field's Y minus the bitmap
                            // height minus the pixel value for 5 dip. For example, cardY 600, a 80
                            // px high bitmap and 10 px for 5 dip give Y 510.
                            this.cardImageView.setY(((float) cardY) - ((float) idNumberImage.getHeight()) - ((float) DeviceInfoUtil.getPixelFromDip(5.0f)));
                            this.cardImageView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else if (this.cardType == 1) {
                RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) this.infoContainer.getLayoutParams();
                this.infoContainer.setLayoutParams(containerParams);
                this.infoContainer.setY((float) lastNameY);
                this.infoBar.setTitleText("英文姓");
                this.infoBar.setEditorText(this.surname);
                this.infoBar.setTag(1);
                RelativeLayout.LayoutParams barParams = (RelativeLayout.LayoutParams) this.infoBar.getLayoutParams();
                barParams.height = lastNameHeight;
                barParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                this.infoBar.setLayoutParams(barParams);
                this.infoBar.setCtripKeyboard(false);
                this.infoBar.getmEditText().setTransformationMethod(new UpperCaseTransformation());
                this.infoBar.showClearButton(false);
                if (this.imageList != null && this.imageList.size() > 0) {
                    String surnameImagePath = findImageWithSuffix("surname.jpg");
                    if (!StringUtil.emptyOrNull(surnameImagePath)) {
                        Bitmap surnameImage = BitmapFactory.decodeFile(surnameImagePath);
                        if (surnameImage != null) {
                            this.cardImageView.setImageBitmap(surnameImage);
                            this.cardImageView.setY(((float) lastNameY) - ((float) surnameImage.getHeight()) - ((float) DeviceInfoUtil.getPixelFromDip(5.0f)));
                            this.cardImageView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            // Makes sure no keyboard is open when the dialog first appears.
            hideKeyboard();
            // A state machine driven by infoBar's tag. Each press saves the editor text into the
            // field for the current step, then either moves the bar to the next field or dismisses
            // the dialog.
            this.rootView.findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (ASMUtils.getInterface("393a3ad7dabba6997ba54b58b004476b", 1) != null) {
                        ASMUtils.getInterface("393a3ad7dabba6997ba54b58b004476b", 1).accessFunc(1, new Object[]{view}, this);
                        return;
                    }
                    CommonPsgCardScanConfirmFragment.this.tipText.setVisibility(View.GONE);
                    // Tag marks the current step: 1 surname, 2 given name, 3 ID card, otherwise passport number
                    switch (((Integer) CommonPsgCardScanConfirmFragment.this.infoBar.getTag()).intValue()) {
                        // Surname step: save it, then move the bar to the given-name position and
                        // height with tag 2. The container is hidden while it is moved and relaid
                        // out, then shown again.
                        case 1:
                            CommonPsgCardScanConfirmFragment.this.hideKeyboard();
                            CommonPsgCardScanConfirmFragment.this.surname = CommonPsgCardScanConfirmFragment.this.infoBar.getEditorText();
                            CommonPsgCardScanConfirmFragment.this.infoContainer.setVisibility(View.GONE);
                            CommonPsgCardScanConfirmFragment.this.cardImageView.setVisibility(View.GONE);
                            CommonPsgCardScanConfirmFragment.this.infoContainer.setY((float) firstNameY);
                            RelativeLayout.LayoutParams givenNameParams = (RelativeLayout.LayoutParams) CommonPsgCardScanConfirmFragment.this.infoBar.getLayoutParams();
                            givenNameParams.height = firstNameHeight;
                            givenNameParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                            CommonPsgCardScanConfirmFragment.this.infoBar.setLayoutParams(givenNameParams);
                            CommonPsgCardScanConfirmFragment.this.infoBar.setTitleText("英文名");
                            CommonPsgCardScanConfirmFragment.this.infoBar.setEditorText(CommonPsgCardScanConfirmFragment.this.givenName);
                            CommonPsgCardScanConfirmFragment.this.infoBar.setTag(2);
                            CommonPsgCardScanConfirmFragment.this.infoContainer.setVisibility(View.VISIBLE);
                            CommonPsgCardScanConfirmFragment.this.cardImageView.setVisibility(View.GONE);
                            // Same optional crop lookup as the first step, placed above
                            // firstNameY. The returns only end the click handler.
                            if (CommonPsgCardScanConfirmFragment.this.imageList != null && CommonPsgCardScanConfirmFragment.this.imageList.size() > 0) {
                                String givenNameImagePath = CommonPsgCardScanConfirmFragment.this.findImageWithSuffix("given_name.jpg");
                                if (!StringUtil.emptyOrNull(givenNameImagePath)) {
                                    Bitmap givenNameImage = BitmapFactory.decodeFile(givenNameImagePath);
                                    if (givenNameImage != null) {
                                        CommonPsgCardScanConfirmFragment.this.cardImageView.setImageBitmap(givenNameImage);
                                        CommonPsgCardScanConfirmFragment.this.cardImageView.setY(((float) firstNameY) - ((float) givenNameImage.getHeight()) - ((float) DeviceInfoUtil.getPixelFromDip(5.0f)));
                                        CommonPsgCardScanConfirmFragment.this.cardImageView.setVisibility(View.VISIBLE);
                                        return;
                                    }
                                    return;
                                }
                                return;
                            }
                            return;
                        // Given-name step: save it, then move the bar to the document-number
                        // position and height. Tag -1 sends the next press to the default branch.
                        case 2:
                            CommonPsgCardScanConfirmFragment.this.hideKeyboard();
                            CommonPsgCardScanConfirmFragment.this.givenName = CommonPsgCardScanConfirmFragment.this.infoBar.getEditorText();
                            CommonPsgCardScanConfirmFragment.this.infoContainer.setVisibility(View.GONE);
                            CommonPsgCardScanConfirmFragment.this.cardImageView.setVisibility(View.GONE);
                            CommonPsgCardScanConfirmFragment.this.infoContainer.setY((float) cardY);
                            RelativeLayout.LayoutParams passportNoParams = (RelativeLayout.LayoutParams) CommonPsgCardScanConfirmFragment.this.infoBar.getLayoutParams();
                            passportNoParams.height = cardHeight;
                            passportNoParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                            CommonPsgCardScanConfirmFragment.this.infoBar.setLayoutParams(passportNoParams);
                            CommonPsgCardScanConfirmFragment.this.infoBar.setTitleText("护照");
                            CommonPsgCardScanConfirmFragment.this.infoBar.setEditorText(CommonPsgCardScanConfirmFragment.this.passportNo);
                            CommonPsgCardScanConfirmFragment.this.infoBar.setTag(-1);
                            CommonPsgCardScanConfirmFragment.this.infoContainer.setVisibility(View.VISIBLE);
                            CommonPsgCardScanConfirmFragment.this.cardImageView.setVisibility(View.GONE);
                            if (CommonPsgCardScanConfirmFragment.this.imageList != null && CommonPsgCardScanConfirmFragment.this.imageList.size() > 0) {
                                String passportNoImagePath = CommonPsgCardScanConfirmFragment.this.findImageWithSuffix("passport_no.jpg");
                                if (!StringUtil.emptyOrNull(passportNoImagePath)) {
                                    Bitmap passportNoImage = BitmapFactory.decodeFile(passportNoImagePath);
                                    if (passportNoImage != null) {
                                        CommonPsgCardScanConfirmFragment.this.cardImageView.setImageBitmap(passportNoImage);
                                        CommonPsgCardScanConfirmFragment.this.cardImageView.setY(((float) cardY) - ((float) passportNoImage.getHeight()) - ((float) DeviceInfoUtil.getPixelFromDip(5.0f)));
                                        CommonPsgCardScanConfirmFragment.this.cardImageView.setVisibility(View.VISIBLE);
                                        return;
                                    }
                                    return;
                                }
                                return;
                            }
                            return;
                        // ID card finish. Because the uppercase transformation only affects
                        // display, the number is uppercased here before it is stored.
                        case 3:
                            CommonPsgCardScanConfirmFragment.this.hideKeyboard();
                            CommonPsgCardScanConfirmFragment.this.idCardNo = CommonPsgCardScanConfirmFragment.this.infoBar.getEditorText().toUpperCase();
                            CommonPsgCardScanConfirmFragment.this.dismiss();
                            // The toast text means the ID card information has been filled in.
                            // dismiss() triggers onDismiss, which hands idCardNo back.
                            CommonUtil.showToast("已填入身份证信息");
                            return;
                        // Any other tag, in practice -1, finishes the passport flow. The number is
                        // uppercased, and the already saved surname and given name are passed on
                        // as edited.
                        default:
                            CommonPsgCardScanConfirmFragment.this.hideKeyboard();
                            CommonPsgCardScanConfirmFragment.this.passportNo = CommonPsgCardScanConfirmFragment.this.infoBar.getEditorText().toUpperCase();
                            CommonPsgCardScanConfirmFragment.this.dismiss();
                            CommonUtil.showToast("已填入护照信息");
                            return;
                    }
                }
            });
        }
        return this.rootView;
    }

    /**
     * The two arrays are paired by index, so 'a' is shown as 'A' and so on. They must stay the
     * same length and order, and any character not listed, such as a digit, is shown unchanged.
     */
    private class UpperCaseTransformation extends ReplacementTransformationMethod {
        private UpperCaseTransformation() {
        }

        @Override
        protected char[] getOriginal() {
            if (ASMUtils.getInterface("8c7563834bc4f20a3b24c21dc340cd4f", 1) != null) {
                return (char[]) ASMUtils.getInterface("8c7563834bc4f20a3b24c21dc340cd4f", 1).accessFunc(1, new Object[0], this);
            }
            return new char[]{'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z'};
        }

        @Override
        protected char[] getReplacement() {
            if (ASMUtils.getInterface("8c7563834bc4f20a3b24c21dc340cd4f", 2) != null) {
                return (char[]) ASMUtils.getInterface("8c7563834bc4f20a3b24c21dc340cd4f", 2).accessFunc(2, new Object[0], this);
            }
            return new char[]{'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'};
        }
    }

    /**
     * Does nothing while infoBar is null, which is the case when arguments were absent or before
     * the view was built.
     */
    private void hideKeyboard() {
        if (ASMUtils.getInterface("ac0eda901021ca130b0043defb917a45", 4) != null) {
            ASMUtils.getInterface("ac0eda901021ca130b0043defb917a45", 4).accessFunc(4, new Object[0], this);
        } else if (this.infoBar != null) {
            CtripInputMethodManager.hideSoftInput(this.infoBar.getmEditText());
        }
    }

    /**
     * Runs on every dismissal, whichever path caused it. It returns the current field values to
     * the edit fragment registered under its fully qualified class name. Nothing is sent if there
     * is no fragment manager or no such fragment.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        CommonPassengerEditBaseFragment commonPassengerEditBaseFragment;
        if (ASMUtils.getInterface("ac0eda901021ca130b0043defb917a45", 5) != null) {
            ASMUtils.getInterface("ac0eda901021ca130b0043defb917a45", 5).accessFunc(5, new Object[]{dialogInterface}, this);
            return;
        }
        super.onDismiss(dialogInterface);
        if (getFragmentManager() != null && (commonPassengerEditBaseFragment = (CommonPassengerEditBaseFragment) getFragmentManager().findFragmentByTag("ctrip.android.view.myctrip.views.passenger.CommonPassengerEditBaseFragment")) != null) {
            if (this.cardType == 0) {
                // For an ID card only the number is returned, with empty strings for both name
                // parts.
                commonPassengerEditBaseFragment.reFillDataFromCardScan("", "", this.idCardNo);
            } else if (this.cardType == 1) {
                // Values the user did not reach keep their scanned argument values, because each
                // is overwritten only when its step is confirmed.
                commonPassengerEditBaseFragment.reFillDataFromCardScan(this.surname, this.givenName, this.passportNo);
            }
        }
    }

    /**
     * Adds no behaviour of its own beyond the handler check.
     */
    @Override
    public void onResume() {
        if (ASMUtils.getInterface("ac0eda901021ca130b0043defb917a45", 6) != null) {
            ASMUtils.getInterface("ac0eda901021ca130b0043defb917a45", 6).accessFunc(6, new Object[0], this);
        } else {
            super.onResume();
        }
    }

    /**
     * Returns the first list entry whose path ends with the suffix, so the first of any duplicates
     * wins. Returns "" when the list is null or nothing matches, which callers treat as "no
     * image".
     */
    private String findImageWithSuffix(String suffix) {
        if (ASMUtils.getInterface("ac0eda901021ca130b0043defb917a45", 7) != null) {
            return (String) ASMUtils.getInterface("ac0eda901021ca130b0043defb917a45", 7).accessFunc(7, new Object[]{suffix}, this);
        } else if (this.imageList == null) {
            return "";
        } else {
            Iterator<String> it = this.imageList.iterator();
            while (it.hasNext()) {
                String next = it.next();
                if (next.endsWith(suffix)) {
                    return next;
                }
            }
            return "";
        }
    }
}
