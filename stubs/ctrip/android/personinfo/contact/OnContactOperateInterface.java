// Stand-in for the host's contact-page listener: told of adds, edits and deletes by the page's tag.
package ctrip.android.personinfo.contact;

public interface OnContactOperateInterface {
    void onContactAddClicked(String tag);

    void onContactEditClicked(String tag);

    void onContactDeleteClicked(String tag);
}
