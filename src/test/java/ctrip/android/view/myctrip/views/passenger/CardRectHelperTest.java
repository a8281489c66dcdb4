/*
 * Checks CardRectHelper's parsers for the 18-character ID number and for the two 44-character
 * passport lines. Each parser answers a result whose isValid reflects the format checks. The ID
 * cases change one thing at a time, and the passport cases splice one field into otherwise valid
 * lines at fixed offsets.
 */
package ctrip.android.view.myctrip.views.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CardRectHelperTest {

    private final CardRectHelper helper = new CardRectHelper();

    private boolean idValid(String number) {
        IdCardInfo info = helper.parseIdCard(number);
        return info.isValid();
    }

    @Test
    public void anIdNumberIsValidOnlyWithARealBirthdayAndItsCheckCharacter() {
        // The first 17 digits, weighted 7,9,10,5,8,4,2,1,6,3,7,9,10,5,8,4,2, sum to 167, and 167
        // mod 11 is 2, which maps to the check character X in either case.
        assertTrue(idValid("11010519491231002X"));
        assertTrue(idValid("11010519491231002x"));
        // The birthday is the eight digits that follow the six-digit area code.
        assertEquals("19491231", helper.parseIdCard("11010519491231002X").birthDate);
        assertFalse(idValid("110105194912310021"));   // wrong check character
        assertFalse(idValid("110105194902300027"));   // 30 February
        assertFalse(idValid("110105491231002"));      // old 15-digit number
        assertFalse(idValid("1101051949123100AX"));
    }

    @Test
    public void thePassportLinesAreSplitIntoTheirFieldsAndChecked() {
        String mrz = "P<CHNZHANG<<SAN<FENG<<<<<<<<<<<<<<<<<<<<<<<<"
                + "E123456782CHN9001011M3001019<<<<<<<<<<<<<<02";
        PassportInfo info = helper.parsePassport(mrz);
        assertTrue(info.isValid());
        assertEquals("CHN", info.issuingCountry);
        assertEquals("ZHANG/SAN FENG", info.fullName);
        assertEquals("E12345678", info.passportNumber);
        assertEquals("19900101", info.birthDate);
        assertEquals("1", info.sex);
        assertEquals("20300101", info.expiryDate);

        // Offset 44 starts the second line, whose first ten characters are the number and its
        // check digit. Weighting E12345678 by 7,3,1 with E counted as 14 gives 212, so the check
        // digit is 2 and a 3 must fail.
        String badNumberCheck = mrz.substring(0, 44) + "E123456783" + mrz.substring(54);
        assertFalse(helper.parsePassport(badNumberCheck).isValid());
        // Offset 64 is position 20 of the second line, the sex field; M maps to "1" and F to "0".
        String female = mrz.substring(0, 64) + "F" + mrz.substring(65);
        assertEquals("0", helper.parsePassport(female).sex);
    }
}
