/*
 * Shows the result of scanning an ID card or a passport: it sends the saved card photo to a
 * recognition service and fills in editable fields that the user confirms or corrects. onCreate
 * reads the image from cardScanDir and turns it 180 degrees. It then picks one of two layouts from
 * the CardType extra: 0 for name and number editors with cropped image strips, 1 for surname,
 * given name, passport number and birth date bars. It sends the request only if the image decoded
 * and the network is up. The callbacks switch to the UI thread, remove the progress dialog, and
 * then either call fillFromScanResult or show an error dialog whose buttons lead to manual entry
 * or close the screen. goToInfoActivity hands whatever the visible fields hold to
 * CommonInfoActivity, and birthDate is shared by the scan result, the date picker and that
 * hand-off.
 */
package ctrip.android.view.myctrip.views.passenger;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.base.component.dialog.CtripDialogManager;
import ctrip.base.component.dialog.CtripDialogType;
import ctrip.base.component.dialog.CtripHandleDialogFragmentEvent;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.foundation.imm.CtripInputMethodManager;
import ctrip.android.myctrip.R;
import ctrip.android.personinfo.passenger.model.CardScanImageContentModel;
import ctrip.android.personinfo.passenger.model.CardScanResultInfoModel;
import ctrip.android.personinfo.passenger.model.CardScanSendRequest;
import ctrip.android.personinfo.passenger.model.CardScanSendResponse;
import ctrip.android.view.myctrip.views.CommonInfoActivity;
import ctrip.base.core.http.BaseHTTPRequest;
import ctrip.base.core.http.SOAHTTPHelper;
import ctrip.business.util.CheckDoubleClick;
import ctrip.android.basebusiness.ui.text.CtripEditText;
import ctrip.android.basebusiness.ui.CtripEditableInfoBar;
import ctrip.android.basebusiness.ui.CtripInfoBar;
import ctrip.android.basebusiness.ui.wheeldatepicker.CtripWheelDatePickDialog;
import ctrip.base.component.dialog.CtripDialogExchangeModel;
import ctrip.business.ubt.CtripActionLogUtil;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.NetworkStateUtil;
import ctrip.foundation.util.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public class CommonPassengerScanScsActivity extends CtripBaseActivityV2 implements CtripHandleDialogFragmentEvent {
    /**
     * Card image after the 180 degree turn in onCreate, and possibly turned back in
     * fillFromScanResult; it is null when the file is missing or cannot be decoded, and then no
     * request is sent.
     */
    private Bitmap cardBitmap;
    /**
     * Raw birth date from the service or from the date picker, passed unchanged as the "Birthdate"
     * extra; the picker falls back to 19900101 when this is null or shorter than eight characters.
     */
    private String birthDate;
    /**
     * card1Layout holds the ID card fields and card2Layout the passport fields; both start hidden
     * and at most one is shown, which goToInfoActivity checks to decide which extras to send.
     */
    LinearLayout card1Layout;
    LinearLayout card2Layout;

    /**
     * Views of the card type 0 layout; they stay null for any other card type, so only type 0
     * branches touch them.
     */
    CtripEditText nameEdit;
    ImageView nameImage;
    CtripEditText cardNoEdit;
    ImageView cardImage;

    /**
     * Views of the card type 1 layout; null for any other card type.
     */
    CtripEditableInfoBar surnameBar;
    CtripEditableInfoBar givenNameBar;
    CtripEditableInfoBar passportNoBar;
    CtripInfoBar birthDateBar;

    /**
     * 0 selects the ID card layout and 1 the passport layout; any other value shows neither, and
     * fillFromScanResult treats it as a failure. It is sent to the service as the type string.
     */
    private int cardType;
    /**
     * Sent as the request's batch number; it is 0 when the extra is absent.
     */
    private int passengerId;

    protected String cardScanConfirmCode = "a_card_scan_confirm";
    /**
     * The app's private files directory plus "/CardScan/", set in onCreate, where the scan screens
     * save the card. The image is read from "card.jpg" in this folder.
     */
    public String cardScanDir;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before the decode below, because the image path is built from it.
        cardScanDir = getFilesDir() + File.separator + "CardScan" + File.separator;

        setContentView(R.layout.myctrip_cp_scan_success_layout);

        card1Layout = (LinearLayout) findViewById(R.id.cp_card1_layout);
        card2Layout = (LinearLayout) findViewById(R.id.cp_card2_layout);
        // Both are hidden first so that only the branch matching cardType makes one visible.
        card1Layout.setVisibility(View.GONE);
        card2Layout.setVisibility(View.GONE);
        Intent intent = getIntent();
        cardType = intent.getIntExtra("CardType", 0);
        passengerId = intent.getIntExtra("PassengerID", 0);
        // decodeFile returns null for a missing or undecodable file, and rotateBitmap180 passes
        // null through unchanged.
        cardBitmap = BitmapFactory.decodeFile(cardScanDir + "card.jpg");
        cardBitmap = rotateBitmap180(cardBitmap);
        if (cardType == 0) {
            card1Layout.setVisibility(View.VISIBLE);
            nameImage = (ImageView) findViewById(R.id.cp_scan_success_name_img);
            cardImage = (ImageView) findViewById(R.id.cp_scan_success_card_img);
            nameEdit = (CtripEditText)findViewById(R.id.cp_scan_success_name);
            cardNoEdit = (CtripEditText)findViewById(R.id.cp_scan_success_cardNo);
            cardNoEdit.setCtripKeyboard(true);
        } else if (cardType == 1) {
            card2Layout.setVisibility(View.VISIBLE);
            // 135 dp converted to pixels for the screen density and shared by all four passport
            // bars so their values line up.
            int labelWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 135, getResources().getDisplayMetrics());
            surnameBar = (CtripEditableInfoBar)findViewById(R.id.cp_scan_success_surname);
            surnameBar.setLabelWidth(labelWidth);
            givenNameBar = (CtripEditableInfoBar)findViewById(R.id.cp_scan_success_givename);
            givenNameBar.setLabelWidth(labelWidth);
            passportNoBar = (CtripEditableInfoBar)findViewById(R.id.cp_scan_success_passportNo);
            passportNoBar.setLabelWidth(labelWidth);
            birthDateBar = (CtripInfoBar)findViewById(R.id.cp_scan_success_birthdate);
            birthDateBar.setLabelWidth(labelWidth);
            birthDateBar.setOnClickListener(birthDateClickListener);
        }

        // The confirm button works whether or not recognition ran or succeeded; it forwards the
        // fields as they currently stand.
        findViewById(R.id.cp_scan_make_sure_btn).setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToInfoActivity();
                }
            }
        );

        // With no image there is no request and no dialog, so the user sees an empty form; without
        // network the error dialog offers manual entry or closing the screen.
        if (cardBitmap != null) {
            if (!NetworkStateUtil.checkNetworkState()) {
                showErrorDialog("抱歉，识别失败\n请检查网络");
            } else {
                sendScanRequest();
            }
        }

    }

    /**
     * Encodes the image as a full-quality JPEG in single-line Base64 and builds the request with
     * it, the passenger id, the card type and a new random serial number. It then shows a progress
     * dialog tagged "card_scan_loading_dialog" and sends the request. Both callbacks remove the
     * dialog by that same tag before showing anything else, so the tag here and in the callbacks
     * must stay identical.
     */
    public void sendScanRequest() {
        String imgString = "";
        if (cardBitmap != null) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            cardBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            imgString = Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP);
        }

        CardScanSendRequest cardScanSendRequest = new CardScanSendRequest();
        UUID serialNumber = UUID.randomUUID();

        cardScanSendRequest.setUID("");
        cardScanSendRequest.setParameterList(null);
        cardScanSendRequest.setBatchNumber(passengerId + "");
        cardScanSendRequest.setImageStream(imgString);
        cardScanSendRequest.setSerialNumber(serialNumber.toString());
        cardScanSendRequest.setType(cardType + "");
        cardScanSendRequest.setTimeout(10000);

        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.PROGRESS, "card_scan_loading_dialog");
        // Neither the back key nor a tap outside closes the progress dialog, so only the callbacks
        // dismiss it.
        builder.setBackable(false).setSpaceable(false).setDialogContext("游游努力识别中...");
        CtripDialogManager.showDialogFragment(getSupportFragmentManager(),
            builder.setBussinessCancleable(false).creat(),
            null,
            this);

        SOAHTTPHelper.getInstance().sendRequest(cardScanSendRequest, CardScanSendResponse.class,
            new SOAHTTPHelper.HttpCallback<CardScanSendResponse>() {
                @Override
                public void onSuccess(Object obj) {
                    handleSuccess((CardScanSendResponse) obj);
                }

                @Override
                public void onFailed(BaseHTTPRequest baseRequest, Exception e) {
                    // Dialog and view work is posted to the UI thread with runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            removeDialog("card_scan_loading_dialog");
                            showErrorDialog("抱歉，识别失败");
                        }
                    });
                }

                // Result codes "0" and "104" count as recognized, and fields are filled only when
                // the content list is non-empty. "101" and "102" get the longer message asking for
                // a clearer card, and so do a null response or a null result. "103" and every
                // other code get the short failure message.
                public void handleSuccess(final CardScanSendResponse resp) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            removeDialog("card_scan_loading_dialog");
                            if (resp == null) {
                                showErrorDialog("抱歉，识别失败\n请确保证件清晰无反光");
                                return;
                            }
                            CardScanResultInfoModel cardScanResultInfoModel = resp.getResult();
                            if (cardScanResultInfoModel == null) {
                                showErrorDialog("抱歉，识别失败\n请确保证件清晰无反光");
                                return;
                            } else {
                                String result = cardScanResultInfoModel.getResult();
                                if ("0".equals(result) || "104".equals(result)) {
                                    if (resp.getImageContentList() != null && resp.getImageContentList().size() > 0) {
                                        List<CardScanImageContentModel> imageContentList = resp.getImageContentList();
                                        fillFromScanResult(imageContentList);
                                    } else {
                                        showErrorDialog("抱歉，识别失败\n请确保证件清晰无反光");
                                    }
                                    return;
                                } else if ("101".equals(result) || "102".equals(result)) {
                                    showErrorDialog("抱歉，识别失败\n请确保证件清晰无反光");
                                    return;
                                } else if ("103".equals(result)) {
                                    showErrorDialog("抱歉，识别失败");
                                    return;
                                } else {
                                    showErrorDialog("抱歉，识别失败");
                                    return;
                                }
                            }
                        }
                    });
                }
            });
    }

    /**
     * Hides the soft keyboard through the first non-null editor, checked in this order. On the
     * passport layout the type 0 editors are null, so the surname bar is the one used.
     */
    private void hideKeyboard() {
        if (nameEdit != null)
            CtripInputMethodManager.hideSoftInput(nameEdit.getmEditText());
        else if (cardNoEdit != null)
            CtripInputMethodManager.hideSoftInput(cardNoEdit.getmEditText());
        else if (surnameBar != null)
            CtripInputMethodManager.hideSoftInput(surnameBar.getmEditText());
        else if (givenNameBar != null)
            CtripInputMethodManager.hideSoftInput(givenNameBar.getmEditText());
        else if (passportNoBar != null)
            CtripInputMethodManager.hideSoftInput(passportNoBar.getmEditText());
    }

    /**
     * Removes the fragment with the given tag; used here to dismiss the progress dialog.
     */
    private void removeDialog(String tag) {
        if (getSupportFragmentManager() != null)
            CtripFragmentExchangeController.removeFragment(getSupportFragmentManager(), tag);
    }

    /**
     * Fills the visible layout from the recognized items, matching keys without regard to case.
     * For type 0, an empty start coordinate on the first item turns the bitmap back 180 degrees
     * before cropping. A one-item list first shows the default name strip with an empty name. For
     * type 1 only text fields are set and no images are shown.
     */
    private void fillFromScanResult(List<CardScanImageContentModel> contentModels) {
        if (contentModels == null || contentModels.size() <= 0) {
            showErrorDialog("抱歉，识别失败");
            return;
        }

        if (cardType == 0) {
            if (StringUtil.emptyOrNull(contentModels.get(0).getStartCoordinate())) {
                cardBitmap = rotateBitmap180(cardBitmap);
            }
            if (contentModels.size() == 1) {
                Bitmap resultBitmap = cropTopRegion(cardBitmap);
                nameImage.setImageBitmap(resultBitmap);
                nameEdit.setEditorText("");
            }
            for (CardScanImageContentModel model : contentModels) {
                String key = model.getKey();

                // Coordinates are "x,y" strings and only y is used; a missing or malformed part
                // leaves top or bot at 0. For example, start "12,40" and end "300,96" give top 40,
                // bot 96 and height 56, so a full-width strip covering rows 40 to 95 is cut.
                String cor = model.getStartCoordinate();
                int top = 0;
                if (!StringUtil.emptyOrNull(cor) && cor.split(",").length > 1 && !StringUtil.emptyOrNull(cor.split(",")[1])) {
                    top = StringUtil.toInt(cor.split(",")[1]);
                }
                String corEnd = model.getEndCoordinate();
                int bot = 0;
                if (!StringUtil.emptyOrNull(corEnd) && corEnd.split(",").length > 1 && !StringUtil.emptyOrNull(corEnd.split(",")[1])) {
                    bot = StringUtil.toInt(corEnd.split(",")[1]);
                }
                int height = bot - top;

                try {
                    if ("Name".equalsIgnoreCase(key)) { // 姓名
                        Bitmap resultBitmap;
                        // Uses the fixed-ratio crop when the height is not positive or the strip
                        // would reach the bitmap's bottom edge.
                        if (height <= 0 || bot >= cardBitmap.getHeight()) {
                            resultBitmap = cropTopRegion(cardBitmap);
                        } else {
                            resultBitmap = Bitmap.createBitmap(cardBitmap, 0, top, cardBitmap.getWidth(), height);
                            LogUtil.d("Name坐标start: " + cor + " end: " + corEnd);
                        }
                        nameImage.setImageBitmap(resultBitmap);
                        nameEdit.setEditorText(model.getValue());
                        nameEdit.setSelection(model.getValue().length());
                    } else if ("IDNumber".equalsIgnoreCase(key)) { // 公民身份证号码
                        Bitmap resultBitmap;
                        if (height <= 0 || bot >= cardBitmap.getHeight()) {
                            resultBitmap = cropIdNumberRegion(cardBitmap);
                        } else {
                            resultBitmap = Bitmap.createBitmap(cardBitmap, 0, top, cardBitmap.getWidth(), height);
                            LogUtil.d("IDNumber坐标start: " + cor + " end: " + corEnd);
                        }
                        cardImage.setImageBitmap(resultBitmap);
                        cardNoEdit.setEditorText(model.getValue());
                        cardNoEdit.setSelection(model.getValue().length());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showErrorDialog("抱歉，识别失败");
                }
            }
        } else if (cardType == 1) {
            for (CardScanImageContentModel model : contentModels) {
                String key = model.getKey();
                if ("Name".equalsIgnoreCase(key)) {
                    if (!StringUtil.emptyOrNull(model.getValue())) {
                        // The name is split on commas into surname and given name: "SURNAME,GIVEN"
                        // fills both bars, and a value without a comma leaves the given name
                        // empty.
                        String[] names = model.getValue().split(",");
                        String surName = names.length > 0 ? names[0] : "";
                        String givenName = names.length > 1 ? names[1] : "";
                        surnameBar.setEditorText(surName != null ? surName : null);
                        givenNameBar.setEditorText(givenName != null ? givenName : null);
                    }
                } else if ("PassportNumber".equalsIgnoreCase(key)) {
                    passportNoBar.setEditorText(model.getValue());
                    passportNoBar.setSelection(model.getValue().length());
                } else if ("BirthDate".equalsIgnoreCase(key)) {
                    birthDate = model.getValue();
                    // birthDate keeps the raw string for the hand-off, while the bar shows it
                    // reformatted by DateUtil with format number 8.
                    birthDateBar.setValueText(DateUtil.CalendarStrBySimpleDateFormat(birthDate, 8));
                }
            }
        } else {
            showErrorDialog("抱歉，识别失败");
        }
    }

    /**
     * Builds a two-button dialog with an empty tag. The positive button leads to manual entry
     * through goToInfoActivity and the negative one closes the screen; both callbacks ignore the
     * tag.
     */
    private void showErrorDialog(String message) {
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new
                CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE, "");
        builder.setBackable(false).setSpaceable(false);
        builder.setDialogContext(message);
        builder.setPostiveText("手动填写");
        builder.setNegativeText("重新识别");
        CtripDialogManager.showDialogFragment(getSupportFragmentManager(), builder.creat(), null, this);
    }

    @Override
    public void onPositiveBtnClick(String tag) {
        goToInfoActivity();
    }

    @Override
    public void onNegtiveBtnClick(String tag) {
        finishCurrentActivity();
    }

    /**
     * Sends the card type plus the visible layout's values; when neither layout is visible, only
     * the card type is sent. This screen is not finished here, so going back from the info screen
     * returns to it.
     */
    private void goToInfoActivity() {
        Intent intent = new Intent(CommonPassengerScanScsActivity.this, CommonInfoActivity.class);
        intent.putExtra("CardType", cardType);
        if (card1Layout.getVisibility() == View.VISIBLE
          && card2Layout.getVisibility() == View.GONE) {
            intent.putExtra("IDCardName", nameEdit.getEditorText());
            intent.putExtra("IDCardNo", cardNoEdit.getEditorText());
        } else if (card2Layout.getVisibility() == View.VISIBLE
          && card1Layout.getVisibility() == View.GONE) {
            intent.putExtra("Surname", surnameBar.getEditorText());
            intent.putExtra("Givename", givenNameBar.getEditorText());
            intent.putExtra("PassportNo", passportNoBar.getEditorText());
            // Sends the raw birthDate rather than the displayed text; it is null if nothing was
            // recognized or picked.
            intent.putExtra("Birthdate", birthDate);
        }
        startActivity(intent);
    }

    /**
     * Default name strip, starting at one ninth of the height and one eighth tall; for a 900-pixel
     * bitmap that is rows 100 to 211.
     */
    public Bitmap cropTopRegion(Bitmap bitmap) {
        return Bitmap.createBitmap(bitmap, 0, bitmap.getHeight()/9, bitmap.getWidth(), bitmap.getHeight()/8);
    }

    /**
     * Default ID number strip, starting at four fifths of the height and one eighth tall; for 900
     * pixels that is rows 720 to 831, inside the image because 4/5 + 1/8 is below 1.
     */
    public Bitmap cropIdNumberRegion(Bitmap bitmap) {
        return Bitmap.createBitmap(bitmap, 0, bitmap.getHeight()*4/5, bitmap.getWidth(), bitmap.getHeight()/8);
    }

    /**
     * Returns a new bitmap turned 180 degrees about its centre, or returns null unchanged; calling
     * it twice restores the first orientation, which is how fillFromScanResult undoes the turn
     * from onCreate.
     */
    public Bitmap rotateBitmap180(Bitmap bitmap) {
        if (bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.setRotate(180, bitmap.getWidth()/2, bitmap.getHeight()/2);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        }
        return bitmap;
    }

    /**
     * Logs each tap, ignores quick repeat taps, and opens a wheel date picker seeded from
     * birthDate or 19900101. A picked date is stored through StringUtil.formatDateString for the
     * hand-off, while the bar shows day-month-year without zero padding, for example 5-3-1990.
     */
    private View.OnClickListener birthDateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CtripActionLogUtil.logCode("c_birthday");
            if (!CheckDoubleClick.isFastDoubleClick()) {
                hideKeyboard();
                Calendar c;
                String date = birthDate;
                if (date == null || date.length() < 8) {
                    date = "19900101";
                }
                c = DateUtil.getCalendarByDateStr(date);
                CtripWheelDatePickDialog datePick = new CtripWheelDatePickDialog(CommonPassengerScanScsActivity.this,
                        c,
                        new CtripWheelDatePickDialog.OnDateChangedListener() {
                            @Override
                            public void birthDateChanged(int iday, int iMonth, int iYear) {
                                birthDate = StringUtil.formatDateString(iday, iMonth, iYear);
                                birthDateBar.setValueText(iday + "-" + iMonth + "-" + iYear);
                            }
                        });
                datePick.show();
            }
        }
    };
}
