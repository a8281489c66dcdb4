/*
 * Builds FAQListActivity from an intent with a URL and a title, then uses the WebView's
 * Robolectric shadow to check three things: the first load, how links are routed, and what the
 * header's left button does with and without web history.
 */
package ctrip.android.view.myctrip;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The FAQ help page: loads its URL, steps back through its history, dials phone links. */
@RunWith(RobolectricTestRunner.class)
public class FAQListActivityTest {
    @Before
    public void setUp() throws Exception {
        // The guard in SettingActivityTest is reset before each run so state left by other tests
        // doesn't carry into this one.
        SettingActivityTest.resetDoubleClickGuard();
    }

    @Test
    public void loadsItsUrlAndHandlesBackAndPhoneLinks() {
        Intent intent = new Intent().putExtra("url", "https://help.example/faq").putExtra("title", "常见问题");
        FAQListActivity activity = Robolectric.buildActivity(FAQListActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.helpWebView);
        ShadowWebView shadowWeb = shadowOf(web);
        assertEquals("https://help.example/faq", shadowWeb.getLastLoadedUrl());
        assertEquals("常见问题", ((TextView) activity.findViewById(R.id.txt_headview_title)).getText().toString());

        WebViewClient client = shadowWeb.getWebViewClient();
        // An ordinary link is taken over: the callback returns true and loads the URL in the same
        // WebView, so the last loaded URL changes.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://help.example/faq/2"));
        assertEquals("https://help.example/faq/2", shadowWeb.getLastLoadedUrl());
        // A tel: link is not loaded into the page, so the last loaded URL stays the previous one.
        client.shouldOverrideUrlLoading(web, "tel:4000000000");
        assertEquals("https://help.example/faq/2", shadowWeb.getLastLoadedUrl());

        shadowWeb.setCanGoBack(true);
        // The main looper's clock is moved on a second before each click, so the two clicks are
        // spaced apart in time.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.txt_headview_title_leftbtn).performClick();
        // While the web view can go back, the left button steps back in its history instead of
        // leaving the screen.
        assertEquals(1, shadowWeb.getGoBackInvocations());
        shadowWeb.setCanGoBack(false);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.txt_headview_title_leftbtn).performClick();
        // Once there is no history, the same button finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
