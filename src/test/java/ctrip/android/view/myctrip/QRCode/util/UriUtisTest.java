/*
 * Checks how UriUtis.getUriType sorts scanned text: the app's own scheme, an http(s) link carrying
 * a Base64-wrapped app link in app_open_url, the host's web pages, other web links, and malformed
 * or plain text.
 */
package ctrip.android.view.myctrip.QRCode.util;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.view.myctrip.QRCode.util.UriUtis.UriType;

@RunWith(RobolectricTestRunner.class)
public class UriUtisTest {

    @Test
    public void scannedTextIsSortedByWhereItLeads() {
        assertEquals(UriType.INNER, UriUtis.getUriType("ctrip://wireless/hotel?id=1"));
        // NO_WRAP keeps the encoded link on one line, so it can sit in a single query value.
        String wrapped = Base64.encodeToString("ctrip://wireless/flight".getBytes(), Base64.NO_WRAP);
        assertEquals(UriType.INNER, UriUtis.getUriType("https://m.example.com/open?app_open_url=" + wrapped));
        // the host's own web pages (its URL helper knows them) open in its web container
        assertEquals(UriType.INNER_HTTP, UriUtis.getUriType("https://m.travel.example/webapp/hotel"));
        // An upper-case scheme is still taken as a web link, so the scheme match ignores case.
        assertEquals(UriType.EXTERNAL_HTTP, UriUtis.getUriType("HTTPS://www.example.com/page"));
        // A scheme with no host is illegal, and so are plain words and the empty string.
        assertEquals(UriType.ILLEGAL, UriUtis.getUriType("http://"));
        assertEquals(UriType.ILLEGAL, UriUtis.getUriType("just some text"));
        assertEquals(UriType.ILLEGAL, UriUtis.getUriType(""));
    }
}
