// Stand-in for the host's scheme-URL parser: the page name is the URL's first path segment (ctrip://wireless/<page>?...), lower-cased.
package ctrip.business.schema;

import android.net.Uri;

import java.util.List;
import java.util.Locale;

public class CtripSchemaURL {
    private final Uri uri;

    public CtripSchemaURL(Uri uri) {
        this.uri = uri;
    }

    public String getFormatedPageName() {
        if (uri == null) {
            return "";
        }
        List<String> segments = uri.getPathSegments();
        if (segments == null || segments.isEmpty()) {
            return "";
        }
        return segments.get(0).trim().toLowerCase(Locale.US);
    }
}
