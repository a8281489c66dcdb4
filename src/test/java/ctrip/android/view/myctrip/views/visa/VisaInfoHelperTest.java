/*
 * Starts from an empty visa and takes the required fields in turn: verifyVisa must name the next
 * missing field, which is then filled, and the last check shows that all five filled pass.
 * trimDate keeps the date part of a date-time and returns an empty string for the four-character
 * 2030.
 */
package ctrip.android.view.myctrip.views.visa;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.personinfo.visa.CtripVisaManager.CtripVisaModel;
import ctrip.android.view.myctrip.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The visa rules (required fields in order) and the date trimming of the rows. */
@RunWith(RobolectricTestRunner.class)
public class VisaInfoHelperTest {
    @Test
    public void requiredFieldsInOrder() {
        CtripVisaModel visa = new CtripVisaModel();
        int[] expected = {R.string.personinfo_visainfo_null_surname, R.string.personinfo_visainfo_null_givenname,
                R.string.personinfo_visainfo_null_passport, R.string.personinfo_visainfo_null_destination,
                R.string.personinfo_visainfo_null_expiry};
        String[] values = {"ZHANG", "SAN", "E12345678", "日本", "2030-01-01"};
        // Only one field is filled per pass, so each expected message also shows that the fields
        // before it are checked and accepted.
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], VisaInfoHelper.verifyVisa(visa).getErrorInfoID());
            switch (i) {
                case 0: visa.surName = values[i]; break;
                case 1: visa.givenName = values[i]; break;
                case 2: visa.passportNumber = values[i]; break;
                case 3: visa.destination = values[i]; break;
                default: visa.expiryDate = values[i];
            }
        }
        assertTrue(VisaInfoHelper.verifyVisa(visa).isVarifyPass());
        assertEquals("2030-01-01", VisaInfoHelper.trimDate("2030-01-01 00:00:00"));
        assertEquals("", VisaInfoHelper.trimDate("2030"));
    }
}
