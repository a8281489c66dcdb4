/*
 * Checks a visa record for its required fields and shortens date strings for display. verifyVisa
 * passes the record to checkVisaFields, which tests surname, given name, passport number,
 * destination and expiry date in that order. It reports only the first empty field, through a
 * PersonVeryResult that carries a highlight type and a string resource id. trimDate keeps the
 * leading date part of a longer string.
 */
package ctrip.android.view.myctrip.views.visa;

import ctrip.android.view.myctrip.R;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.personinfo.passenger.PersonVeryResult;
import ctrip.android.personinfo.visa.CtripVisaManager.CtripVisaModel;
import ctrip.foundation.util.StringUtil;

/**
 * 【个人中心】签证信息help
 */
public class VisaInfoHelper {
    public static PersonVeryResult verifyVisa(CtripVisaModel visa) {
        // Each method first asks ASMUtils for a handler keyed by method index; if one exists, its
        // result is returned in place of the body.
        if (ASMUtils.getInterface("31c530579c9f8c48e62bd6ae84602cd9", 1) != null) {
           return (PersonVeryResult) ASMUtils.getInterface("31c530579c9f8c48e62bd6ae84602cd9", 1).accessFunc(1, new Object[]{visa}, null);
        }
        PersonVeryResult personVeryResult = new PersonVeryResult();
        personVeryResult.setVarifyPass(false);

        personVeryResult = checkVisaFields(visa);
        if (!personVeryResult.isVarifyPass()) {
        }
        return personVeryResult;
    }

    /**
     * visa must be non-null because its fields are read directly. Checking stops at the first
     * empty field, so a record missing both given name and destination reports only the given-name
     * message. Given name is the one failure that highlights NULL rather than CN_NAME.
     */
    private static PersonVeryResult checkVisaFields(CtripVisaModel visa) {
        if (ASMUtils.getInterface("31c530579c9f8c48e62bd6ae84602cd9", 2) != null) {
           return (PersonVeryResult) ASMUtils.getInterface("31c530579c9f8c48e62bd6ae84602cd9", 2).accessFunc(2, new Object[]{visa}, null);
        }
        PersonVeryResult personVeryResult = new PersonVeryResult();
        personVeryResult.setVarifyPass(false);
        if (StringUtil.emptyOrNull(visa.surName)) {
            personVeryResult.setHighLightType(PersonVeryResult.HighLightType.CN_NAME);
            personVeryResult.setErrorInfoID(R.string.personinfo_visainfo_null_surname);
        } else if (StringUtil.emptyOrNull(visa.givenName)) {
            personVeryResult.setHighLightType(PersonVeryResult.HighLightType.NULL);
            personVeryResult.setErrorInfoID(R.string.personinfo_visainfo_null_givenname);
        } else if (StringUtil.emptyOrNull(visa.passportNumber)) {
            personVeryResult.setHighLightType(PersonVeryResult.HighLightType.CN_NAME);
            personVeryResult.setErrorInfoID(R.string.personinfo_visainfo_null_passport);
        } else if (StringUtil.emptyOrNull(visa.destination)) {
            personVeryResult.setHighLightType(PersonVeryResult.HighLightType.CN_NAME);
            personVeryResult.setErrorInfoID(R.string.personinfo_visainfo_null_destination);
        } else if (StringUtil.emptyOrNull(visa.expiryDate)) {
            personVeryResult.setHighLightType(PersonVeryResult.HighLightType.CN_NAME);
            personVeryResult.setErrorInfoID(R.string.personinfo_visainfo_null_expiry);
        } else {
            // Reached only when all five fields are non-empty; an error id of -1 marks the absence
            // of a message.
            personVeryResult.setVarifyPass(true);
            personVeryResult.setErrorInfoID(-1);
        }
        return personVeryResult;
    }

    /**
     * Keeps characters 0 to 9: a 19-character timestamp string returns its first 10 characters,
     * while null, empty or any input shorter than 10 characters returns "" rather than the input.
     */
    public static String trimDate(String date){
        if (ASMUtils.getInterface("31c530579c9f8c48e62bd6ae84602cd9", 4) != null) {
           return (String) ASMUtils.getInterface("31c530579c9f8c48e62bd6ae84602cd9", 4).accessFunc(4, new Object[]{date}, null);
        }
        String result = "";
        if(!StringUtil.emptyOrNull(date)&&date.length()>=10){
            result = date.substring(0,10);
        }
        return result;
    }
}
