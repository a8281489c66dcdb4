/*
 * Tests BirthdayFragment shown as a dialog over MyCtripMoreActivity: its greeting text, the
 * positive button that opens the member rights page and dismisses the dialog, and how it comes
 * back when the activity is recreated. show() commits asynchronously, so
 * executePendingTransactions follows each show and click so that the fragment is added or removed
 * before it is looked up.
 */
package ctrip.android.view.myctrip.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ctrip.android.view.h5.CtripH5Manager;
import ctrip.android.view.myctrip.MyCtripMoreActivity;
import ctrip.android.view.myctrip.R;
import ctrip.android.view.myctrip.h5.url.H5MyCtripURL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The birthday greeting: its text, its way to the member rights page, and a screen that is rebuilt with it. */
@RunWith(RobolectricTestRunner.class)
public class BirthdayFragmentTest {
    @Test
    public void greetingLeadsToTheRightsPage() {
        FragmentManager fm = Robolectric.buildActivity(MyCtripMoreActivity.class).setup().get().getSupportFragmentManager();
        BirthdayFragment.getInstance(true).show(fm, BirthdayFragment.TAG);
        fm.executePendingTransactions();
        View dialog = fm.findFragmentByTag(BirthdayFragment.TAG).getView();
        // getInstance(true) yields the birthday reminder string in birth_desc.
        assertEquals(dialog.getResources().getString(R.string.myctrip_birthday_reminder), ((TextView) dialog.findViewById(R.id.birth_desc)).getText().toString());

        dialog.findViewById(R.id.btn_positive).performClick();
        fm.executePendingTransactions();
        assertEquals(H5MyCtripURL.getUrlByType(H5MyCtripURL.eH5MyCtripURLType.H5MyCtripURLType_MYCtrip_My_Right.ordinal()), CtripH5Manager.getLastOpenedUrl());
        // The click also dismisses the dialog, so its tag no longer resolves.
        assertNull(fm.findFragmentByTag(BirthdayFragment.TAG));
    }

    @Test
    public void screenIsRebuiltWithTheDialog() {
        ActivityController<MyCtripMoreActivity> controller = Robolectric.buildActivity(MyCtripMoreActivity.class).setup();
        FragmentManager fm = controller.get().getSupportFragmentManager();
        BirthdayFragment.getInstance(false).show(fm, BirthdayFragment.TAG);
        fm.executePendingTransactions();
        // recreate destroys the activity and builds a new one that restores the dialog, so lookups
        // must go through controller.get() again, not the old manager.
        controller.recreate();
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag(BirthdayFragment.TAG));
    }

    @Test
    public void greetingKeepsItsTextWhenTheScreenIsRebuilt() {
        ActivityController<MyCtripMoreActivity> controller = Robolectric.buildActivity(MyCtripMoreActivity.class).setup();
        BirthdayFragment.getInstance(true).show(controller.get().getSupportFragmentManager(), BirthdayFragment.TAG);
        controller.get().getSupportFragmentManager().executePendingTransactions();
        controller.recreate();
        View dialog = controller.get().getSupportFragmentManager().findFragmentByTag(BirthdayFragment.TAG).getView();
        // The text still matches, so the value passed to getInstance survives the rebuild.
        assertEquals(dialog.getResources().getString(R.string.myctrip_birthday_reminder), ((TextView) dialog.findViewById(R.id.birth_desc)).getText().toString());
    }
}
