/*
 * Calls PersonInfoValidator.validatePerson with a PersonModel filled in field by field.
 * getErrorInfo() is compared to a string resource id, and -1 means the person passed.
 */
package ctrip.android.view.myctrip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.myctrip.R;
import ctrip.android.personinfo.idcard.IDCardChildModel;
import ctrip.business.viewmodel.PersonModel;

import static org.junit.Assert.assertEquals;

/** The legacy traveller check: the Chinese name on a mainland ID card. */
@RunWith(RobolectricTestRunner.class)
public class PersonInfoValidatorTest {
    @Test
    public void aNameInTraditionalCharactersIsRefusedForAnIdCard() {
        PersonModel person = new PersonModel();
        // Card type 1 with an 18-character number; only nameCN changes between the two checks.
        person.idCardChildModel = new IDCardChildModel(1, "身份证");
        person.idCardChildModel.iDCardNo = "11010519491231002X";
        person.nameCN = "張三";
        // A traditional-form character in the name yields this specific resource id rather than
        // the generic name error.
        assertEquals(R.string.errro_similar_input_name__temporary_permit_for_chinese,
                PersonInfoValidator.validatePerson(person, 1).getErrorInfo());
        person.nameCN = "张三";
        // The simplified form of the same name passes and returns -1.
        assertEquals(-1, PersonInfoValidator.validatePerson(person, 1).getErrorInfo());
    }

    @Test
    public void aPassportHolderWithAShortChineseNameAndNoEnglishNameIsToldTheNameIsWrong() {
        PersonModel person = new PersonModel();
        person.idCardChildModel = new IDCardChildModel(2, "护照");
        person.idCardChildModel.iDCardNo = "E12345678";
        person.nationality = "US";
        person.gender = 1;
        person.birthday = "19800101";
        // A single Chinese character with no English name fails on a passport with
        // R.string.error_name.
        person.nameCN = "张";
        person.nameEN = null;
        assertEquals(R.string.error_name, PersonInfoValidator.validatePerson(person, 1).getErrorInfo());
    }
}
