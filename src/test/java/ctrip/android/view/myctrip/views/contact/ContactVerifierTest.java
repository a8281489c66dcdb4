/*
 * Checks which error resource ContactVerifier.verifyContact reports for one contact at a time,
 * where the first failing rule wins. The helper builds the contact model, runs the verifier and
 * folds a pass into -1. Each case clears every rule before the one it targets, so the assertions
 * also pin the order of the checks.
 */
package ctrip.android.view.myctrip.views.contact;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.personinfo.contact.CtripContactManager;
import ctrip.android.personinfo.passenger.PersonVeryResult;
import ctrip.android.view.myctrip.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The contact rules, first failure wins. */
@RunWith(RobolectricTestRunner.class)
public class ContactVerifierTest {
    private static int error(String name, String phone, String email) {
        CtripContactManager.CtripContactCommonModel c = new CtripContactManager.CtripContactCommonModel();
        c.cNName = name;
        c.mobilePhoneForeign = phone;
        c.contactEmail = email;
        PersonVeryResult result = ContactVerifier.verifyContact(c);
        // A pass becomes -1, which cannot clash with an app resource id because those are
        // positive.
        return result.isVarifyPass() ? -1 : result.getErrorInfoID();
    }

    @Test
    public void eachRuleInItsOrder() {
        assertEquals(R.string.c_contact_chname_unright, error("", "13812345678", ""));
        assertEquals(R.string.common_contact_needed_phone_email, error("张三", "", ""));
        assertEquals(R.string.c_contact_name_specchar_prompt, error("张#三", "13812345678", ""));
        // An email clears the phone-or-email rule, but the mobile number is still required on its
        // own.
        assertEquals(R.string.c_mobilephone_empty, error("张三", "", "a@mail.example"));
        assertEquals(R.string.common_contact_phone_prompt, error("张三", "12345", ""));
        assertEquals(R.string.c_contact_email_unright, error("张三", "13812345678", "a@"));
        assertEquals(-1, error("张三", "13812345678", ""));
    }
}
