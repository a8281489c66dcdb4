/*
 * Value object for a recommendation holding a title, action URL and action name. It overrides
 * equals and hashCode over all three fields, so instances work as keys in hash-based collections.
 * Both methods first defer to an ASMUtils handler when one is registered for their index.
 * Otherwise they compare and hash the fields, with null handled as a value.
 */
package ctrip.android.view.myctrip.model.entities;

import com.miderel.patchdispatcher.ASMUtils;

public class RecommendInfo {
    public String title;
    public String actionUrl;
    public String actionName;

    @Override
    public boolean equals(Object obj) {
        if (ASMUtils.getInterface("a0dc8f5ac4b28d0659522a21a8ef96dc", 1) != null) {
            return (Boolean) ASMUtils.getInterface("a0dc8f5ac4b28d0659522a21a8ef96dc", 1).accessFunc(1, new Object[]{obj}, this);
        }
        if (this == obj) {
            return true;
        }
        // Exact class equality, not instanceof, so a subclass instance is never equal to a plain
        // RecommendInfo.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        RecommendInfo recommendInfo = (RecommendInfo) obj;
        String title = this.title;
        // Null-safe comparison: two null titles count as equal, but null against non-null does
        // not.
        if (title != null ? !title.equals(recommendInfo.title) : recommendInfo.title != null) {
            return false;
        }
        String actionName = this.actionName;
        if (actionName != null ? !actionName.equals(recommendInfo.actionName) : recommendInfo.actionName != null) {
            return false;
        }
        String actionUrl = this.actionUrl;
        String otherActionUrl = recommendInfo.actionUrl;
        // actionUrl is compared last and its result is returned directly, since no fields remain
        // after it.
        if (actionUrl != null) {
            return actionUrl.equals(otherActionUrl);
        }
        return otherActionUrl == null;
    }

    @Override
    public int hashCode() {
        if (ASMUtils.getInterface("a0dc8f5ac4b28d0659522a21a8ef96dc", 2) != null) {
            return ((Integer) ASMUtils.getInterface("a0dc8f5ac4b28d0659522a21a8ef96dc", 2).accessFunc(2, new Object[0], this)).intValue();
        }
        String title = this.title;
        // Standard 31-multiplier hash in the same field order as equals, so equal objects hash the
        // same. For example, title "a" (hash 97) with the other two fields null gives
        // (97*31+0)*31+0 = 93217, and all three null give 0.
        int hashCode = (title != null ? title.hashCode() : 0) * 31;
        String actionName = this.actionName;
        int combined = (hashCode + (actionName != null ? actionName.hashCode() : 0)) * 31;
        String actionUrl = this.actionUrl;
        return combined + (actionUrl != null ? actionUrl.hashCode() : 0);
    }
}
