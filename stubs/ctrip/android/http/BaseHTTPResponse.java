// Stand-in for the host's JSON service response base.
package ctrip.android.http;

public class BaseHTTPResponse {
}
