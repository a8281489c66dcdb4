/*
 * Validates a common contact's fields and returns a PersonVeryResult. A passing result has error
 * id -1, and a failing one names the field to highlight and the string resource for the message.
 * verifyContact runs the individual checks in a fixed order and stops at the first failure, so
 * only one problem is reported at a time.
 */
package ctrip.android.view.myctrip.views.contact;

import ctrip.android.view.myctrip.R;

import ctrip.android.personinfo.contact.CtripContactManager;
import ctrip.android.personinfo.passenger.PersonUtil;
import ctrip.android.personinfo.passenger.PersonVeryResult;
import ctrip.foundation.util.StringUtil;

public class ContactVerifier {

    /**
     * The order is: a name plus at least one contact method, then the name's characters, then a
     * non-empty mobilePhoneForeign, then its format, and finally the email, only if one was given.
     * The phone checks read mobilePhoneForeign alone, so a contact passes only with that field
     * filled, even though verifyName also accepts mobilePhone or an email.
     */
    public static PersonVeryResult verifyContact(CtripContactManager.CtripContactCommonModel commonModel){
        PersonVeryResult finalResult = new PersonVeryResult();
        finalResult.setVarifyPass(false);
        finalResult = verifyName(commonModel);
        if (!finalResult.isVarifyPass())
        {
            return finalResult;
        }
        finalResult = verifyChineseName(commonModel);
        if (!finalResult.isVarifyPass())
        {
            return finalResult;
        }
        finalResult = verifyPhoneNotEmpty(commonModel.mobilePhoneForeign);
        if (!finalResult.isVarifyPass())
        {
            return finalResult;
        }
        finalResult = verifyMobilePhone(commonModel.mobilePhoneForeign);
        if (!finalResult.isVarifyPass())
        {
            return finalResult;
        }
        // The email is optional; when it is empty, the passing result from verifyMobilePhone is
        // returned as is.
        if(StringUtil.emptyOrNull(commonModel.contactEmail)){
            return finalResult;
        }
        finalResult = verifyEmail(commonModel.contactEmail);
        return finalResult;
    }

    
    /**
     * 验证姓名
     */
    private static PersonVeryResult verifyName(CtripContactManager.CtripContactCommonModel commonModel)
    {
        PersonVeryResult result = new PersonVeryResult();
        result.setVarifyPass(false);
        if (StringUtil.emptyOrNull(commonModel.cNName))
        {
            result.setHighLightType(PersonVeryResult.HighLightType.CN_NAME);
            result.setErrorInfoID(R.string.c_contact_chname_unright);
            return result;
        }
        // Fails only when mobilePhone, mobilePhoneForeign and contactEmail are all empty, and the
        // error then highlights no single field.
        if (StringUtil.emptyOrNull(commonModel.mobilePhone)  && StringUtil.emptyOrNull(commonModel.mobilePhoneForeign) && StringUtil.emptyOrNull(commonModel.contactEmail))
        {
            result.setHighLightType(PersonVeryResult.HighLightType.NULL);
            result.setErrorInfoID(R.string.common_contact_needed_phone_email);
            return result;
        }       
        result.setVarifyPass(true);
        result.setErrorInfoID(-1);
        return result;
    }
    
    /**
     * 验证中文姓名
     */
    private static PersonVeryResult verifyChineseName(CtripContactManager.CtripContactCommonModel commonModel)
    {
        PersonVeryResult result = new PersonVeryResult();
        result.setVarifyPass(false);
        // The check fails when isConSpeCharacters returns false; a pass also marks the Chinese
        // name as the final name.
        if (!PersonUtil.isConSpeCharacters(commonModel.cNName, false, true))
        {
            result.setHighLightType(PersonVeryResult.HighLightType.CN_NAME_SPEC);
            result.setErrorInfoID(R.string.c_contact_name_specchar_prompt);
            return result;
        }
        result.setFinalName(PersonVeryResult.FinalNameType.CN);
        result.setVarifyPass(true);
        result.setErrorInfoID(-1);
        return result;
    }
    
    
    /**
     * 验证手机
     */
    public static PersonVeryResult verifyMobilePhone(String phoneNumber)
    {
        PersonVeryResult result = new PersonVeryResult();
        result.setVarifyPass(false);
        // Needs isNumString to return 1 and a length from 6 to 15 inclusive, so "123456" passes
        // while "12345" (five digits) or a 16-digit string fails.
        if (StringUtil.isNumString(phoneNumber) == 1 && (phoneNumber.length() >= 6)&& (phoneNumber.length() <= 15))
        {
            result.setVarifyPass(true);
            result.setErrorInfoID(-1);
            return result;
        }
        result.setVarifyPass(false);
        result.setHighLightType(PersonVeryResult.HighLightType.MOBILEPHONE);
        result.setErrorInfoID(R.string.common_contact_phone_prompt);
        return result;
    }
    
    /**
     * 验证电子邮箱
     */
    public static PersonVeryResult verifyEmail(String email)
    {
        PersonVeryResult result = new PersonVeryResult();
        result.setVarifyPass(false);
        // Any return other than 1 from isValidEMail counts as invalid.
        if (PersonUtil.isValidEMail(email) != 1)
        {
            result.setHighLightType(PersonVeryResult.HighLightType.EMAIL);
            result.setErrorInfoID(R.string.c_contact_email_unright);
            return result;
        }
        result.setVarifyPass(true);
        result.setErrorInfoID(-1);
        return result;
    }
    
    
    /**
     * 验证手机不为空或null
     */
    public static PersonVeryResult verifyPhoneNotEmpty(String phoneNumber)
    {
        PersonVeryResult result = new PersonVeryResult();
        result.setVarifyPass(false);
        // Rejects both null and empty text, so verifyMobilePhone in the verifyContact chain is
        // reached only with some text.
        if (StringUtil.emptyOrNull(phoneNumber))
        {
            result.setHighLightType(PersonVeryResult.HighLightType.MOBILEPHONE);
            result.setErrorInfoID(R.string.c_mobilephone_empty);
            return result;
        }
        result.setVarifyPass(true);
        result.setErrorInfoID(-1);
        return result;
    }
    
}
