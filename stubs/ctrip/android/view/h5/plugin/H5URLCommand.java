// Stand-in for the host's web-bridge command: a JSON command text with its arguments.
package ctrip.android.view.h5.plugin;

import org.json.JSONException;
import org.json.JSONObject;

public class H5URLCommand {
    private JSONObject arguments;

    public H5URLCommand(String commandString) {
        try {
            arguments = new JSONObject(commandString);
        } catch (JSONException e) {
            arguments = new JSONObject();
        }
    }

    public JSONObject getArgumentsDict() {
        return arguments;
    }

    public String getCallbackTagName() {
        return arguments.optString("callback_tagname", "");
    }
}
