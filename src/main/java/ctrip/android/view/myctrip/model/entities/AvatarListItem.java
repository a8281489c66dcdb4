/*
 * Data entry for one avatar option: an image URL, a title and a checked flag. The accessor and
 * setter each first ask ASMUtils for a handler under this class key and method index, and skip
 * their own body if one exists.
 */
package ctrip.android.view.myctrip.model.entities;

import com.miderel.patchdispatcher.ASMUtils;

public class AvatarListItem {
    public String imgUrl;
    public String title;
    public boolean isChecked;

    public String getIconUrl() {
        // getInterface is looked up twice, once to test and once to call, so the handler must stay
        // registered between the two calls.
        if (ASMUtils.getInterface("b57306fedf70b1bbab1ebbcfd2f2830e", 1) != null) {
            return (String) ASMUtils.getInterface("b57306fedf70b1bbab1ebbcfd2f2830e", 1).accessFunc(1, new Object[0], this);
        }
        return this.imgUrl;
    }

    public void setChecked(boolean isChecked) {
        if (ASMUtils.getInterface("b57306fedf70b1bbab1ebbcfd2f2830e", 2) != null) {
            // The boolean is boxed as a Byte holding 1 or 0 before it is passed to accessFunc.
            ASMUtils.getInterface("b57306fedf70b1bbab1ebbcfd2f2830e", 2).accessFunc(2, new Object[]{new Byte(isChecked ? (byte) 1 : 0)}, this);
        } else {
            this.isChecked = isChecked;
        }
    }
}
