// Stand-in for the host's guide page for new users (home/NEW_GUIDE_PAGE): one line of text on screen.
package ctrip.android.host;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class HostGuideActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("新手引导");
        setContentView(text);
    }
}
