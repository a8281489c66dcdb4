/*
 * Checks a passenger record before it is saved and returns a PersonVeryResult holding a pass flag,
 * an error string id and the field to highlight. validatePassenger is the entry point. It rejects
 * an empty card list, then runs these checks in order: name presence, card-number presence, name
 * content, an optional mobile number, card rules, nationality, gender, birthday presence, and
 * birthday and age limits. It stops at the first check that fails. The per-card checks loop over
 * iDCardOperateItemList and skip items whose operateType is 2. Each method first asks ASMUtils for
 * a dispatcher under the shared key and its own index; if one exists, the arguments are forwarded
 * and its result is returned in place of the local logic.
 */
package ctrip.android.view.myctrip.views.passenger;

import ctrip.android.view.myctrip.R;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.personinfo.idcard.IDCardChildModel;
import ctrip.android.personinfo.passenger.PersonUtil;
import ctrip.android.personinfo.passenger.PersonVeryResult;
import ctrip.android.personinfo.passenger.model.CtripPassengerModel;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.regex.Pattern;

/**
 * Holds no fields. Each check builds its own PersonVeryResult that starts as failed and is
 * switched to passed, with error id -1, only when its conditions hold.
 */
public class PassengerValidator {

    /**
     * The order of steps matters because later checks lean on earlier ones. validateCardInfo calls
     * replace on card numbers that validateCardNumbers has already proved non-empty.
     * validateBirthdayAndAge compares a birthday that validateBirthdayPresent has already proved
     * non-empty. validateNameParts only calls validateChineseName where validateNameFormat has
     * already required nameCN.
     */
    public static PersonVeryResult validatePassenger(CtripPassengerModel passengerModel){
        // When a dispatcher is registered for index 1, the whole validation is delegated to it and
        // nothing below runs.
        if(ASMUtils.getInterface("598d7ea200a772641fd8fe592d732069",1)!=null)
            return (PersonVeryResult)ASMUtils.getInterface("598d7ea200a772641fd8fe592d732069",1).accessFunc(1,new Object[]{passengerModel},null);
        PersonVeryResult retResult = new PersonVeryResult();
        retResult.setVarifyPass(false);
        // A null or empty list fails here with the card-type highlight, so every loop further down
        // can iterate without its own null check.
        if (passengerModel.iDCardOperateItemList == null || passengerModel.iDCardOperateItemList.size() <= 0) {
            retResult.setErrorInfoID(R.string.passenger_card_empty);
            retResult.setHighLightType(PersonVeryResult.HighLightType.CARD_TYPE);
            return retResult;
        }

        retResult = validateNameFields(passengerModel);
        if(!retResult.isVarifyPass()){
            return retResult;
        }

        retResult = validateCardNumbers(passengerModel);
        if(!retResult.isVarifyPass()){
            // The highlight is set here because validateCardNumbers reports the error text but
            // leaves the highlight unset.
            retResult.setHighLightType(PersonVeryResult.HighLightType.CARD_NO);
            return retResult;
        }

        retResult = validateNameParts(passengerModel);
        if(!retResult.isVarifyPass()){
            return retResult;
        }

        // The mobile number is optional: null or empty skips the check, and only a number that is
        // present must be well formed.
        if(!StringUtil.emptyOrNull(passengerModel.mobilephone)){
            retResult = validateMobilePhone(passengerModel.mobilephone);
            if(!retResult.isVarifyPass()){
                return retResult;
            }
        }

        retResult = validateCardInfo(passengerModel);
        if(!retResult.isVarifyPass()){
            return retResult;
        }

        retResult = validateNationality(passengerModel.nationality);
        if(!retResult.isVarifyPass()){
            return retResult;
        }

        retResult = validateGender(passengerModel.gender);
        if(!retResult.isVarifyPass()){
            return retResult;
        }

        retResult = validateBirthdayPresent(passengerModel.birthday);
        if(!retResult.isVarifyPass()){
            return retResult;
        }

        retResult = validateBirthdayAndAge(passengerModel);
        if(!retResult.isVarifyPass()){
            return retResult;
        }

        // At this point retResult is the passing result from validateBirthdayAndAge, with error id
        // -1.
        return retResult;
    }

    /**
     * Any non-empty string passes. Null or empty fails with the name-empty message and the
     * Chinese-name highlight.
     */
    public static PersonVeryResult validateNameNotEmpty(String name){
        if(ASMUtils.getInterface("598d7ea200a772641fd8fe592d732069",2)!=null)
            return (PersonVeryResult) ASMUtils.getInterface("598d7ea200a772641fd8fe592d732069",2).accessFunc(2,new Object[]{name},null);
        PersonVeryResult ret = new PersonVeryResult();
        ret.setVarifyPass(false);
        if (StringUtil.emptyOrNull(name)) {
            ret.setErrorInfoID(R.string.passenger_name_empty);
            ret.setHighLightType(PersonVeryResult.HighLightType.CN_NAME);
        } else {
            ret.setVarifyPass(true);
            // An error id of -1 marks "no error", the same convention every check in this class
            // uses.
            ret.setErrorInfoID(-1);
        }
        return ret;
    }

    /**
     * The last name is checked before the first name, so when both are empty only the last-name
     * error is reported.
     */
    public static PersonVeryResult validateEnglishNames(String lastName,String firstName){
        if(ASMUtils.getInterface("598d7ea200a772641fd8fe592d732069",3)!=null)
            return (PersonVeryResult)ASMUtils.getInterface("598d7ea200a772641fd8fe592d732069",3).accessFunc(3,new Object[]{lastName,firstName},null);
        PersonVeryResult retResult = new PersonVeryResult();
        retResult.setVarifyPass(false);
        if (StringUtil.emptyOrNull(lastName)){
            retResult.setHighLightType(PersonVeryResult.HighLightType.E_NAME_L);
            retResult.setErrorInfoID(R.string.passenger_en_last_empty);
        }
        else if (StringUtil.emptyOrNull(firstName)) {
            retResult.setHighLightType(PersonVeryResult.HighLightType.E_NAME_F);
            retResult.setErrorInfoID(R.string.passenger_en_first_empty);
        }
        else {
            retResult.setVarifyPass(true);
            retResult.setErrorInfoID(-1);
        }
        return retResult;

    }

    /**
     * Returns at the first active card whose number is null or empty, with that card's idCardName
     * as the message argument. If every card has operateType 2, the check passes.
     */
    private static PersonVeryResult validateCardNumbers(CtripPassengerModel passengerModel){
        if (ASMUtils.getInterface("598d7ea200a772641fd8fe592d732069",
                4) != null)
            return (PersonVeryResult) ASMUtils.getInterface("598d7ea200a772641fd8fe592d732069", 4).accessFunc(4, new Object[]{passengerModel}, null);
        PersonVeryResult retresult = new PersonVeryResult();
        retresult.setVarifyPass(false);
        for (IDCardChildModel iDCardChildModel : passengerModel.iDCardOperateItemList) {
            // Items with operateType 2 are ignored here, as they are in every card loop in this
            // class.
            if (iDCardChildModel.operateType == 2) {
                continue;
            }
            if (StringUtil.emptyOrNull(iDCardChildModel.iDCardNo)) {
                retresult.setErrorInfoID(R.string.passenger_card_no_empty,iDCardChildModel.idCardName);
                return retresult;
            }
        }
        retresult.setVarifyPass(true);
        retresult.setErrorInfoID(-1);
        return retresult;
    }

    /**
     * Only checks that the value is present; the nationality codes themselves are compared in
     * validateCardInfo.
     */
    private static PersonVeryResult validateNationality(String nationality){
        if (ASMUtils.getInterface("598d7ea200a772641fd8fe592d732069",
                5) != null)
            return (PersonVeryResult) ASMUtils.getInterface("598d7ea200a772641fd8fe592d732069", 5).accessFunc(5, new Object[]{nationality}, null);
        PersonVeryResult retResult = new PersonVeryResult();
        retResult.setVarifyPass(false);
        if(StringUtil.emptyOrNull(nationality)){
            retResult.setHighLightType(PersonVeryResult.HighLightType.NATION);
            retResult.setErrorInfoID(R.string.passenger_nationality_empty);
        }else{
            retResult.setVarifyPass(true);
            retResult.setErrorInfoID(-1);
        }
        return retResult;
    }

    /**
     * Only 0 and 1 are accepted. Any other value, for example -1, fails with the gender-empty
     * message.
     */
    private static PersonVeryResult validateGender(int gender){
        if (ASMUtils.getInterface("598d7ea200a772641fd8fe592d732069",
                6) != null)
            return (PersonVeryResult) ASMUtils.getInterface("598d7ea200a772641fd8fe592d732069", 6).accessFunc(6, new Object[]{new Integer(gender)}, null);
        PersonVeryResult retResult = new PersonVeryResult();
        retResult.setVarifyPass(false);
        if((gender == 0)||(gender==1)){
            retResult.setVarifyPass(true);
            retResult.setErrorInfoID(-1);
        }else{
            retResult.setHighLightType(PersonVeryResult.HighLightType.GENDER);
            retResult.setErrorInfoID(R.string.passenger_gender_empty);
        }
        return retResult;
    }

    /**
     * Only checks that a value is present; its format and range are checked later in
     * validateBirthdayAndAge.
     */
    private static PersonVeryResult validateBirthdayPresent(String birthday){
        if (ASMUtils.getInterface("598d7ea200a772641fd8fe592d732069",
                7) != null)
            return (PersonVeryResult) ASMUtils.getInterface("598d7ea200a772641fd8fe592d732069", 7).accessFunc(7, new Object[]{birthday}, null);
        PersonVeryResult retResult = new PersonVeryResult();
        retResult.setVarifyPass(false);
        if(StringUtil.emptyOrNull(birthday)){
            retResult.setHighLightType(PersonVeryResult.HighLightType.BIRTHDAY);
            retResult.setErrorInfoID(R.string.passenger_birthday_empty);
        }else{
            retResult.setVarifyPass(true);
            retResult.setErrorInfoID(-1);
        }
        return retResult;
    }


    /**
     * Delegates to validateNameFormat. On a pass it sets the pass flag and -1 on the returned
     * object again before handing it back.
     */
    private static PersonVeryResult validateNameFields(CtripPassengerModel passengerModel) {
        if (ASMUtils.getInterface("598d7ea200a772641fd8fe592d732069",
                8) != null)
            return (PersonVeryResult) ASMUtils.getInterface("598d7ea200a772641fd8fe592d732069", 8).accessFunc(8, new Object[]{passengerModel}, null);

        PersonVeryResult retresult =  validateNameFormat(passengerModel);
        if(!retresult.isVarifyPass()){
            return retresult;
        }

        retresult.setVarifyPass(true);
        retresult.setErrorInfoID(-1);
        return retresult;
    }

    /**
     * Returns true for types 1, 27, 25, 99, 4 and 24 and false for every other type. Type 28 never
     * reaches this method from the name checks, because they handle it first.
     */
    private static boolean requiresChineseName(int cardType) {
        if(ASMUtils.getInterface("598d7ea200a772641fd8fe592d732069", 9)
                !=null)
            return (boolean) ASMUtils.getInterface("598d7ea200a772641fd8fe592d732069", 9).accessFunc(9, new Object[]{new Integer(cardType)}, null);
        // The case labels for 2, 10, 7, 8 and 22 all return false, the same as default, so their
        // grouping does not change the outcome.
        switch (cardType) {
            case 1:
            case 27:
            case 25:
            case 99:
            case 4:
            case 24:
                return true;
            case 2:
            default:
                return false;
            case 10:
            case 7:
            case 8:
            case 22:
                return false;
        }
    }

    /**
     * For each active card, picks which name validators run from the card type and the names
     * filled in. For example, type 1 with nameCN set and lastName filled runs the Chinese check
     * and then the English one, while type 2 with no nameCN runs only the English check. With
     * several cards, the same names are checked once per card.
     */
    private static PersonVeryResult validateNameParts(CtripPassengerModel passengerModel){
        if(ASMUtils.getInterface("598d7ea200a772641fd8fe592d732069",
                10)!=null)
            return (PersonVeryResult) ASMUtils.getInterface("598d7ea200a772641fd8fe592d732069",10).accessFunc(10,new Object[]{passengerModel},null);
        PersonVeryResult retResult = new PersonVeryResult();
        retResult.setVarifyPass(false);
        for (IDCardChildModel vcm : passengerModel.iDCardOperateItemList) {
            if (vcm.operateType == 2) {
                continue;
            }
            // For type 28, whichever name form the user gave is checked: a non-empty nameCN
            // selects the Chinese check, otherwise the English names are checked.
            if (vcm.iDCardType == 28) {
                if (!StringUtil.emptyOrNull(passengerModel.nameCN)) {
                    retResult = validateChineseName(passengerModel);
                    if(!retResult.isVarifyPass()){
                        return retResult;
                    }
                } else {
                    retResult = validateEnglishName(passengerModel);
                    if(!retResult.isVarifyPass()){
                        return retResult;
                    }
                }
            } else if (requiresChineseName(vcm.iDCardType)) {
                // When both English parts are empty, only the Chinese name is validated. If either
                // part is filled, both forms are validated. So lastName "Li" with an empty
                // firstName fails on the empty first name.
                if (StringUtil.emptyOrNull(passengerModel.firstName) && StringUtil.emptyOrNull(passengerModel.lastName)) {
                    retResult = validateChineseName(passengerModel);
                    if(!retResult.isVarifyPass()){
                        return retResult;
                    }
                } else {
                    retResult = validateChineseName(passengerModel);
                    if(!retResult.isVarifyPass()){
                        return retResult;
                    }
                    retResult = validateEnglishName(passengerModel);
                    if(!retResult.isVarifyPass()){
                        return retResult;
                    }
                }
            } else if (!StringUtil.emptyOrNull(passengerModel.nameCN)) {
                retResult = validateEnglishName(passengerModel);
                if(!retResult.isVarifyPass()){
                    return retResult;
                }
                retResult = validateChineseName(passengerModel);
                if(!retResult.isVarifyPass()){
                    return retResult;
                }
            }else{
                retResult = validateEnglishName(passengerModel);
                if(!retResult.isVarifyPass()){
                    return retResult;
                }
            }
        }
        // If every card was skipped, retResult is still the fresh failed object created above and
        // is switched to passed here.
        retResult.setVarifyPass(true);
        retResult.setErrorInfoID(-1);
        return retResult;

    }

    // True when the input is non-empty and holds only letters (spaces allowed).
    private static boolean isEnglishLetters(String input) {
        // The first pattern finds any character that is not a letter or whitespace, and \s matches
        // tabs and newlines as well as spaces. Any input that passes the stricter letters-only
        // test also passes the first, so the first test decides the result: "Mary Ann" passes and
        // "Mary-Ann" fails.
        if(ASMUtils.getInterface("598d7ea200a772641fd8fe592d732069",
                11)!=null)
            return (boolean) ASMUtils.getInterface("598d7ea200a772641fd8fe592d732069",11).accessFunc(11,new Object[]{input},null);
        Pattern spacePattern = Pattern.compile("[^a-zA-Z\\s]+");
        boolean lettersAndSpaces = !StringUtil.emptyOrNull(input) && !spacePattern.matcher(input).find();

        Pattern letterPattern = Pattern.compile("[^a-zA-Z]+");
        boolean lettersOnly = !StringUtil.emptyOrNull(input) && !letterPattern.matcher(input).find();
        return lettersAndSpaces || lettersOnly;
    }

    /**
     * Letters only, with no whitespace allowed: "Smith" passes, but "Van Dyk" and an empty string
     * fail. validateEnglishNamePart uses this for last names.
     */
    private static boolean isAlphabetic(String input) {
        if(ASMUtils.getInterface("598d7ea200a772641fd8fe592d732069",
                12)!=null)
            return (boolean) ASMUtils.getInterface("598d7ea200a772641fd8fe592d732069",12).accessFunc(12,new Object[]{input},null);
        if (StringUtil.emptyOrNull(input)) {
            return false;
        }
        Pattern alphaPattern = Pattern.compile("[^a-zA-Z]+");
        return !alphaPattern.matcher(input).find();
    }

    /**
     * Checks only that the names a card type needs are present; their content is checked later in
     * validateNameParts. Type 28 needs nameCN or both English parts. Types for which
     * requiresChineseName is true need nameCN. All other types need the last name and then the
     * first name. The first active card that fails decides the result.
     */
    private static PersonVeryResult validateNameFormat(CtripPassengerModel passengerModel){
        if (ASMUtils.getInterface("598d7ea200a772641fd8fe592d732069",
                13) != null)
            return (PersonVeryResult) ASMUtils.getInterface("598d7ea200a772641fd8fe592d732069", 13).accessFunc(13, new Object[]{passengerModel}, null);
        PersonVeryResult retresult = new PersonVeryResult();
        retresult.setVarifyPass(false);
        for (IDCardChildModel vcm : passengerModel.iDCardOperateItemList) {
            if (vcm.operateType == 2) {
                continue;
            }
            if (vcm.iDCardType == 28) {
                if (StringUtil.emptyOrNull(passengerModel.nameCN)) {
                    if (StringUtil.emptyOrNull(passengerModel.lastName) || StringUtil.emptyOrNull(passengerModel.firstName)) {
                        retresult.setErrorInfoID(R.string.passenger_name_cn_or_en_empty);
                        retresult.setHighLightType(PersonVeryResult.HighLightType.CN_NAME);
                        return retresult;
                    }
                }
            } else if (requiresChineseName(vcm.iDCardType)) {
                if (StringUtil.emptyOrNull(passengerModel.nameCN)) {
                    retresult.setErrorInfoID(R.string.passenger_cn_name_empty);
                    retresult.setHighLightType(PersonVeryResult.HighLightType.CN_NAME);
                    return retresult;
                }
            } else {
                if (StringUtil.emptyOrNull(passengerModel.lastName)) {
                    retresult.setHighLightType(PersonVeryResult.HighLightType.E_NAME_L);
                    retresult.setErrorInfoID(R.string.passenger_card_en_last_empty);
                    return retresult;
                } else if (StringUtil.emptyOrNull(passengerModel.firstName)) {
                    retresult.setHighLightType(PersonVeryResult.HighLightType.E_NAME_F);
                    retresult.setErrorInfoID(R.string.passenger_card_en_first_empty);
                    return retresult;
                }
            }
        }
        retresult.setVarifyPass(true);
        retresult.setErrorInfoID(-1);
        return retresult;
    }

    /**
     * The birthday check sits inside the loop, so it runs once per active card with the same
     * outcome each time, and it does not run when every card is skipped.
     */
    private static PersonVeryResult validateBirthdayAndAge(CtripPassengerModel passengerModel) {
        if (ASMUtils.getInterface("598d7ea200a772641fd8fe592d732069",
                14) != null)
            return (PersonVeryResult) ASMUtils.getInterface("598d7ea200a772641fd8fe592d732069", 14).accessFunc(14, new Object[]{passengerModel}, null);
        PersonVeryResult retresult = new PersonVeryResult();
        retresult.setVarifyPass(false);
        for (IDCardChildModel iDCardChildModel : passengerModel.iDCardOperateItemList) {
            if (iDCardChildModel.operateType == 2) {
                continue;
            }
            String birthday = passengerModel.birthday;
            // compareTo orders strings character by character. That ordering is chronological only
            // when both dates share the same zero-padded, year-first layout.
            if (PersonUtil.isBirthdayOrDateEmpty(birthday) == 0 || birthday.compareTo(DateUtil.getCurrentDate()) > 0) {
                retresult.setHighLightType(PersonVeryResult.HighLightType.BIRTHDAY);
                retresult.setErrorInfoID(R.string.passenger_birthday_error);
                return retresult;
            }
            // Type 25 allows ages up to 16: a computed age of 16 passes and 17 fails. Type 27
            // below does the same with a limit of 12.
            if (iDCardChildModel.iDCardType == 25) {
                if (calculateAge(passengerModel.birthday) > 16) {
                    retresult.setHighLightType(PersonVeryResult.HighLightType.CARD_TYPE);
                    retresult.setErrorInfoID(R.string.passenger_hukou_age_error);
                    return retresult;
                }
            }

            if (iDCardChildModel.iDCardType == 27) {
                if (calculateAge(passengerModel.birthday) > 12) {
                    retresult.setHighLightType(PersonVeryResult.HighLightType.CARD_TYPE);
                    retresult.setErrorInfoID(R.string.passenger_birth_cert_age_error);
                    return retresult;
                }
            }
        }
        retresult.setVarifyPass(true);
        retresult.setErrorInfoID(-1);
        return retresult;
    }

    /**
     * Returns the number of full years since birth, or -1 when the parsed birthday is later than
     * now.
     */
    private static int calculateAge(String birth) {
        if(ASMUtils.getInterface("598d7ea200a772641fd8fe592d732069",
                15)!=null)
            return (int) ASMUtils.getInterface("598d7ea200a772641fd8fe592d732069",15).accessFunc(15,new Object[]{birth},null);
        Calendar base = DateUtil.getCalendarByDateStr(birth);
        Calendar now = Calendar.getInstance();
        if (now.before(base)) {
            return -1;
        }
        int yearNow = now.get(Calendar.YEAR);
        // Calendar months count from zero, so one is added. Because both dates get the same shift,
        // the comparisons below behave the same either way.
        int monthNow = now.get(Calendar.MONTH) + 1;
        int dayNow = now.get(Calendar.DATE);

        int yearBase = base.get(Calendar.YEAR);
        int monthBase = base.get(Calendar.MONTH) + 1;
        int dayBase = base.get(Calendar.DATE);

        // The year difference is reduced by one if this year's birthday is still ahead. For
        // example, born on month 8 day 20 and checked twelve years later on month 8 day 19: 12
        // becomes 11.
        int age = yearNow - yearBase;
        if (monthNow <= monthBase) {
            if (monthNow == monthBase) {
                if (dayNow < dayBase) {
                    age--;
                }
            } else {
                age--;
            }
        }
        return age;
    }

    /**
     * Validates the content of the English name: combined length, special characters, then last,
     * first and middle parts in that order. On a pass the final name type is marked EN. The middle
     * name does not count toward the 50-character limit: a 30-character last name with a
     * 21-character first name gives 51 and fails.
     */
    private static PersonVeryResult validateEnglishName(CtripPassengerModel passengerModel) {
        if (ASMUtils.getInterface("598d7ea200a772641fd8fe592d732069",
                16) != null)
            return (PersonVeryResult) ASMUtils.getInterface("598d7ea200a772641fd8fe592d732069", 16).accessFunc(16, new Object[]{passengerModel}, null);
        PersonVeryResult retresult = new PersonVeryResult();
        retresult.setVarifyPass(false);
        String ln = passengerModel.lastName;
        String fn = CtripPassengerModel.getFirstNameFromPassengerModel(passengerModel);
        String mn = CtripPassengerModel.getMiddleNameFromPassengerModel(passengerModel);
        if (fn.length() + ln.length() > 50) {
            retresult.setHighLightType(PersonVeryResult.HighLightType.EN_NAME_LONG);
            retresult.setErrorInfoID(R.string.passenger_en_name_too_long);
            return retresult;
        } else if (PersonUtil.isConSpeCharacters(ln + fn, true, true) == false) {
            retresult.setHighLightType(PersonVeryResult.HighLightType.EN_NAME_SPEC);
            retresult.setErrorInfoID(R.string.passenger_en_name_spec);
            return retresult;
        }
        retresult = validateEnglishNamePart(ln,false);
        if(!retresult.isVarifyPass()){
            return retresult;
        }
        retresult = validateEnglishNamePart(fn,true);
        if(!retresult.isVarifyPass()){
            return retresult;
        }
        retresult = validateMiddleName(mn);
        if(!retresult.isVarifyPass()){
            return retresult;
        }
        retresult.setFinalName(PersonVeryResult.FinalNameType.EN);
        retresult.setVarifyPass(true);
        retresult.setErrorInfoID(-1);
        return retresult;
    }

    /**
     * An empty middle name passes. A filled one may contain only letters and whitespace.
     */
    private static PersonVeryResult validateMiddleName(String middleName){
        if(ASMUtils.getInterface("598d7ea200a772641fd8fe592d732069",
                17)
                !=null)
            return (PersonVeryResult) ASMUtils.getInterface("598d7ea200a772641fd8fe592d732069",17).accessFunc(17,new Object[]{middleName},null);
        PersonVeryResult retResult = new PersonVeryResult();
        retResult.setVarifyPass(false);
        if (StringUtil.emptyOrNull(middleName) || isEnglishLetters(middleName)) {
            retResult.setVarifyPass(true);
            retResult.setErrorInfoID(-1);
        } else {
            retResult.setErrorInfoID(R.string.passenger_en_name_letters);
            retResult.setHighLightType(PersonVeryResult.HighLightType.E_NAME_M);
        }
        return retResult;
    }

    /**
     * First names may contain whitespace (isEnglishLetters), while last names must be letters only
     * (isAlphabetic). So "Anne Marie" passes as a first name but fails as a last name.
     */
    private static PersonVeryResult validateEnglishNamePart(String name, boolean isFirstname){
        if (ASMUtils.getInterface("598d7ea200a772641fd8fe592d732069",
                18) != null)
            return (PersonVeryResult) ASMUtils.getInterface("598d7ea200a772641fd8fe592d732069", 18).accessFunc(18, new Object[]{name,new Byte(isFirstname?(byte)1:(byte)0)}, null);
        PersonVeryResult retResult = new PersonVeryResult();
        retResult.setVarifyPass(false);
        if (StringUtil.emptyOrNull(name)) {
            if (isFirstname) {
                retResult.setHighLightType(PersonVeryResult.HighLightType.E_NAME_F);
                retResult.setErrorInfoID(R.string.passenger_card_en_first_empty);
            } else {
                retResult.setHighLightType(PersonVeryResult.HighLightType.E_NAME_L);
                retResult.setErrorInfoID(R.string.passenger_card_en_last_empty);
            }
        } else if (isFirstname && !isEnglishLetters(name)) {
            retResult.setErrorInfoID(R.string.passenger_en_name_letters);
            if (isFirstname) {
                retResult.setHighLightType(PersonVeryResult.HighLightType.E_NAME_F);
            } else {
                retResult.setHighLightType(PersonVeryResult.HighLightType.E_NAME_L);
            }
        } else if ((!isFirstname && !isAlphabetic(name))) {
            retResult.setErrorInfoID(R.string.passenger_en_name_letters);
            if (isFirstname) {
                retResult.setHighLightType(PersonVeryResult.HighLightType.E_NAME_F);
            } else {
                retResult.setHighLightType(PersonVeryResult.HighLightType.E_NAME_L);
            }
        } else {

            retResult.setVarifyPass(true);
            retResult.setErrorInfoID(-1);
        }
        return retResult;
    }

    /**
     * Spaces are removed before both length checks. Fewer than 2 characters fails as too short,
     * and this result sets no highlight. More than 50 bytes in GBK fails as too long; GBK uses two
     * bytes for a CJK ideograph, so 26 ideographs give 52 bytes and fail.
     */
    private static PersonVeryResult validateChineseName(CtripPassengerModel passengerModel) {
        if (ASMUtils.getInterface("598d7ea200a772641fd8fe592d732069",
                19) != null)
            return (PersonVeryResult) ASMUtils.getInterface("598d7ea200a772641fd8fe592d732069", 19).accessFunc(19, new Object[]{passengerModel}, null);
        PersonVeryResult retresult = new PersonVeryResult();
        retresult.setVarifyPass(false);
        String cn = passengerModel.nameCN;
        if (cn.replace(" ", "").length() < 2) {
            retresult.setErrorInfoID(R.string.passenger_cn_name_short);
        } else {
            try {
                if (cn.replace(" ", "").getBytes("GBK").length > 50) {
                    retresult.setErrorInfoID(R.string.passenger_cn_name_long);
                    return retresult;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // The character checks receive the name with its spaces intact. When the main check
            // fails, a second check decides between the special-character message with its
            // highlight and a general name error.
            if (PersonUtil.isValidCnForInland(cn) == 0) {
                if (PersonUtil.isValidCnForSpeCharacters(cn) == 0) {
                    retresult.setHighLightType(PersonVeryResult.HighLightType.CN_NAME_SPEC);
                    retresult.setErrorInfoID(R.string.passenger_cn_name_spec);
                } else {
                    retresult.setErrorInfoID(R.string.passenger_cn_name_error);
                }
            } else {
                retresult.setFinalName(PersonVeryResult.FinalNameType.CN);
                retresult.setVarifyPass(true);
                retresult.setErrorInfoID(-1);
            }
        }
        return retresult;

    }

    /**
     * Applies the number-format and card-combination rules to each active card and returns at the
     * first card that breaks one. Type 1 numbers may not be 15 characters long and must pass
     * isValidIDCard. Types 7 and 8 may not sit beside an active type 1 card and need nationality
     * HK or MO for 7, and TW for 8. Type 4 needs nationality CN and a letters-and-digits number.
     * Length limits and a final character check follow for the other types.
     */
    private static PersonVeryResult validateCardInfo(CtripPassengerModel passengerModel) {
        if (ASMUtils.getInterface("598d7ea200a772641fd8fe592d732069",
                20) != null)
            return (PersonVeryResult) ASMUtils.getInterface("598d7ea200a772641fd8fe592d732069", 20).accessFunc(20, new Object[]{passengerModel}, null);
        PersonVeryResult retresult = new PersonVeryResult();
        retresult.setVarifyPass(false);
        for (IDCardChildModel vcm : passengerModel.iDCardOperateItemList) {
            if (vcm.operateType == 2) {
                continue;
            }
            //中国大陆身份证验证15/18位
            if (vcm.iDCardType == 1 && (vcm.iDCardNo != null && vcm.iDCardNo.length() == 15)) {
                retresult.setErrorInfoID(R.string.passenger_idcard_15);
                retresult.setHighLightType(PersonVeryResult.HighLightType.CARD_NO);
                return retresult;
            }
            if (vcm.iDCardType == 1 && PersonUtil.isValidIDCard(vcm.iDCardNo) == 0) {
                retresult.setHighLightType(PersonVeryResult.HighLightType.CARD_NO);
                retresult.setErrorInfoID(R.string.passenger_idcard_error);
                return retresult;
            }
            // The inner scan covers the whole list, so an active type 1 card blocks types 7 and 8
            // whether it comes before or after them.
            if ((vcm != null) && (vcm.iDCardType == 7 || vcm.iDCardType == 8)) {
                boolean hasIdCard = false;
                for (IDCardChildModel childModel : passengerModel.iDCardOperateItemList) {
                    if (childModel.operateType == 2) {
                        continue;
                    }
                    if (childModel.iDCardType == 1) {
                        hasIdCard = true;
                        break;
                    }
                }
                if (hasIdCard) {
                    if (vcm.iDCardType == 7) {
                        retresult.setVarifyPass(false);
                        retresult.setHighLightType(PersonVeryResult.HighLightType.CARD_TYPE);
                        retresult.setErrorInfoID(R.string.passenger_card7_with_idcard);
                        return retresult;
                    } else {
                        retresult.setVarifyPass(false);
                        retresult.setHighLightType(PersonVeryResult.HighLightType.CARD_TYPE);
                        retresult.setErrorInfoID(R.string.passenger_card8_with_idcard);
                        return retresult;
                    }
                }
            }

            if (vcm.iDCardType == 7 && !"HK".equals(passengerModel.nationality) &&
                    !"MO".equals(passengerModel.nationality)) {
                retresult.setErrorInfoID(R.string.passenger_card7_nationality);
                retresult.setHighLightType(PersonVeryResult.HighLightType.CARD_TYPE);
                retresult.setVarifyPass(false);
                return retresult;
            }
            if (vcm.iDCardType == 8 && !"TW".equals(passengerModel.nationality)) {
                retresult.setErrorInfoID(R.string.passenger_card8_nationality);
                retresult.setHighLightType(PersonVeryResult.HighLightType.CARD_TYPE);
                retresult.setVarifyPass(false);
                return retresult;
            }
            if (vcm.iDCardType == 4) {
                if (!"CN".equals(passengerModel.nationality)) {
                    retresult.setVarifyPass(false);
                    retresult.setHighLightType(PersonVeryResult.HighLightType.CARD_TYPE);
                    retresult.setErrorInfoID(R.string.passenger_card4_nationality);
                    return retresult;
                } else if (PersonUtil.isEnAndNum(vcm.iDCardNo) == 0) {
                    retresult.setVarifyPass(false);
                    retresult.setHighLightType(PersonVeryResult.HighLightType.CARD_NO);
                    retresult.setErrorInfoID(R.string.passenger_card4_format);
                    return retresult;
                }
            }
            //非中国大陆身份证校验证件号长度和字符
            if (vcm.iDCardType != 1) {
                // Spaces are removed before the length limits. For types 2, 7, 8, 10 and 22 the
                // number must be 5 to 15 characters, so "AB 12" becomes "AB12", four characters,
                // and fails as too short. Every other type only has a ceiling of 20.
                String cardNo = vcm.iDCardNo.replace(" ", "");
                if (vcm.iDCardType == 2 || vcm.iDCardType == 7 || vcm.iDCardType == 8 || vcm.iDCardType == 10 || vcm.iDCardType == 22) {
                    if (cardNo.length() > 15) {
                        retresult.setVarifyPass(false);
                        retresult.setHighLightType(PersonVeryResult.HighLightType.CARD_NO);
                        retresult.setErrorInfoID(R.string.passenger_card_no_long15);
                        return retresult;
                    } else if (cardNo.length() < 5) {
                        retresult.setVarifyPass(false);
                        retresult.setHighLightType(PersonVeryResult.HighLightType.CARD_NO);
                        retresult.setErrorInfoID(R.string.passenger_card_no_short);
                        return retresult;
                    }
                } else {
                    if (cardNo.length() > 20) {
                        retresult.setVarifyPass(false);
                        retresult.setHighLightType(PersonVeryResult.HighLightType.CARD_NO);
                        retresult.setErrorInfoID(R.string.passenger_card_no_long20);
                        return retresult;
                    }
                }
            }
            // This check runs on the raw number, spaces included, for every active card, type 1
            // among them.
            if (PersonUtil.isEnAndNum(vcm.iDCardNo) == 0) {
                retresult.setVarifyPass(false);
                retresult.setHighLightType(PersonVeryResult.HighLightType.CARD_NO);
                retresult.setErrorInfoID(R.string.passenger_card_no_format);
                return retresult;
            }
        }
        retresult.setVarifyPass(true);
        retresult.setErrorInfoID(-1);
        return retresult;
    }

    /**
     * Accepts exactly 11 characters that isNumString reports as all digits and that begin with
     * "1". A "1" followed by ten digits passes; a leading "+" or a 10-digit number fails with the
     * mobile highlight.
     */
    public static PersonVeryResult validateMobilePhone(String moblile){
        if(ASMUtils.getInterface("598d7ea200a772641fd8fe592d732069",21)!=null)
            return (PersonVeryResult)ASMUtils.getInterface("598d7ea200a772641fd8fe592d732069",21).accessFunc(21,new Object[]{moblile},null);
        PersonVeryResult retResult = new PersonVeryResult();
        retResult.setVarifyPass(false);
        if(moblile.length() == 11
                &&
                StringUtil.isNumString(moblile) == 1
                && moblile.startsWith("1")){
            retResult.setVarifyPass(true);
            retResult.setErrorInfoID(-1);
        }else{
            retResult.setVarifyPass(false);
            retResult.setHighLightType(PersonVeryResult.HighLightType.MOBILEPHONE);
            retResult.setErrorInfoID(R.string.passenger_mobile_error);
        }
        return retResult;
    }
}
