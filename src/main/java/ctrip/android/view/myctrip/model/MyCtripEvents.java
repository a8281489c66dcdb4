/*
 * Two plain event holders that each carry one int code, redType or tipType. Each constructor only
 * stores its code, and the meaning of each value is left to the receivers.
 */
package ctrip.android.view.myctrip.model;

/**
 * Events of the older home screens (MyCtripHomeFragmentV3/V4) that have no result holder in
 * ModelResults.
 */
public class MyCtripEvents {
    /** 收藏提醒: 1 new, 2 red dot, else none (GetFavoriteNotify.notifyType). */
    public static class FavoriteRedEvent {
        public int redType;

        public FavoriteRedEvent(int redType) {
            this.redType = redType;
        }
    }

    /** 会员升级提示: 1 and 2 pick their own text, anything else the default. */
    public static class UpgradeTipEvent {
        public int tipType;

        public UpgradeTipEvent(int tipType) {
            this.tipType = tipType;
        }
    }
}
