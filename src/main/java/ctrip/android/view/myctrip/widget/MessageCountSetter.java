/*
 * Declares one method through which implementers receive an integer message count.
 */
package ctrip.android.view.myctrip.widget;

public interface MessageCountSetter {
    void setMessageCount(int messageCount);
}
