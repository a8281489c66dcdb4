/*
 * Runs PassengerValidator.validatePassenger on a traveller built to pass, then breaks one field at
 * a time and checks which string resource the failure names. The passenger helper gives a full
 * model with one card, and the error helper turns the result into one number, so each assertion
 * compares resource IDs.
 */
package ctrip.android.view.myctrip.views.passenger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.personinfo.idcard.IDCardChildModel;
import ctrip.android.personinfo.passenger.PersonVeryResult;
import ctrip.android.personinfo.passenger.model.CtripPassengerModel;
import ctrip.android.view.myctrip.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The traveller rules: each check in its order, with the message it gives. */
@RunWith(RobolectricTestRunner.class)
public class PassengerValidatorTest {
    /**
     * Every field here meets the rules, so a test that changes one field sees only that field's
     * error. The caller picks the card's type and number, and the card goes into the operate list.
     */
    private static CtripPassengerModel passenger(int cardType, String cardNo) {
        CtripPassengerModel p = new CtripPassengerModel();
        p.nameCN = "张三";
        p.lastName = "ZHANG";
        p.firstName = "SAN";
        p.nationality = "CN";
        p.gender = 1;
        p.birthday = "19491231";
        IDCardChildModel card = new IDCardChildModel(cardType, "证件");
        card.iDCardNo = cardNo;
        p.iDCardOperateItemList.add(card);
        return p;
    }

    /**
     * Returns -1 for a pass and otherwise the error's string resource ID, which is a positive R
     * value and so never -1.
     */
    private static int error(CtripPassengerModel p) {
        PersonVeryResult result = PassengerValidator.validatePassenger(p);
        return result.isVarifyPass() ? -1 : result.getErrorInfoID();
    }

    @Test
    public void aCompleteTravellerPasses() {
        assertTrue(PassengerValidator.validatePassenger(passenger(1, "11010519491231002X")).isVarifyPass());
        assertEquals(-1, error(passenger(2, "E12345678")));
    }

    @Test
    public void cardsAndNumbers() {
        CtripPassengerModel noCard = passenger(1, "");
        // With the card list empty, the missing-card error comes before any number check.
        noCard.iDCardOperateItemList.clear();
        assertEquals(R.string.passenger_card_empty, error(noCard));
        assertEquals(R.string.passenger_card_no_empty, error(passenger(1, "")));
        // A 15-digit number gets its own message instead of the general ID error.
        assertEquals(R.string.passenger_idcard_15, error(passenger(1, "110105491231002")));
        // This differs from the passing number only in its last character, and it is reported as a
        // wrong ID number.
        assertEquals(R.string.passenger_idcard_error, error(passenger(1, "110105194912310021")));
        // For type 2 the length is checked first: four characters are too short and 17 are too
        // long, while ten with a hyphen fail only on format.
        assertEquals(R.string.passenger_card_no_short, error(passenger(2, "E123")));
        assertEquals(R.string.passenger_card_no_long15, error(passenger(2, "E1234567890123456")));
        assertEquals(R.string.passenger_card_no_format, error(passenger(2, "E1234-5678")));
        CtripPassengerModel deletedOnly = passenger(1, "");
        // With operateType 2 on its only card, the traveller passes despite the empty number,
        // unlike the empty list above.
        deletedOnly.iDCardOperateItemList.get(0).operateType = 2;
        assertEquals(-1, error(deletedOnly));
    }

    @Test
    public void namesForTheCardType() {
        // The required name follows the card type: type 1 needs the Chinese name and type 2 the
        // English surname.
        CtripPassengerModel noChinese = passenger(1, "11010519491231002X");
        noChinese.nameCN = "";
        assertEquals(R.string.passenger_cn_name_empty, error(noChinese));
        CtripPassengerModel noSurname = passenger(2, "E12345678");
        noSurname.lastName = "";
        assertEquals(R.string.passenger_card_en_last_empty, error(noSurname));
        CtripPassengerModel oneChar = passenger(1, "11010519491231002X");
        // One character is too short, and a symbol inside the name gets its own message.
        oneChar.nameCN = "张";
        assertEquals(R.string.passenger_cn_name_short, error(oneChar));
        CtripPassengerModel symbols = passenger(1, "11010519491231002X");
        symbols.nameCN = "张#三";
        assertEquals(R.string.passenger_cn_name_spec, error(symbols));
    }

    @Test
    public void nationalityGenderBirthdayAndMobile() {
        // One model is reused, and each step restores the field broken in the step before, so only
        // one field is wrong at each assertion.
        CtripPassengerModel p = passenger(1, "11010519491231002X");
        p.mobilephone = "2381234567";
        assertEquals(R.string.passenger_mobile_error, error(p));
        p.mobilephone = "13812345678";
        p.nationality = "";
        assertEquals(R.string.passenger_nationality_empty, error(p));
        p.nationality = "CN";
        p.gender = -1;
        assertEquals(R.string.passenger_gender_empty, error(p));
        // Gender 0 is accepted, while -1 counts as not set.
        p.gender = 0;
        p.birthday = "";
        assertEquals(R.string.passenger_birthday_empty, error(p));
        p.birthday = "29991231";
        assertEquals(R.string.passenger_birthday_error, error(p));
        // Card type 8 refuses the nationality HK.
        CtripPassengerModel hongKong = passenger(8, "12345678");
        hongKong.nationality = "HK";
        assertEquals(R.string.passenger_card8_nationality, error(hongKong));
    }
}
