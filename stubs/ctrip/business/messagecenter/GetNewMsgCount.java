// Stand-in for the host message center's new-message notice: the event it posts and one message.
package ctrip.business.messagecenter;

import java.util.ArrayList;
import java.util.List;

public class GetNewMsgCount {
    public static class Message {
        public String title;
        public String content;
    }

    /** One key/value entry of a profile list. */
    public static class KeyPair {
        public String key;
        public String value;
    }

    public static class GetNewMsgEvent {
        public List messages = new ArrayList();
    }
}
