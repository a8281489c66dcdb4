/*
 * Plain data holder for a list of avatar entries, with no logic of its own.
 */
package ctrip.android.view.myctrip.model.entities;

import java.util.ArrayList;

public class AvatarListEntity {
    public ArrayList<AvatarListItem> avatarList;
}
