/*
 * Holds one split result of a Chinese name: a list of family-name pinyin candidates and a map from
 * given-name entries to their pinyin candidate lists. The translate activity merges the family
 * lists of all results and copies the given-name map only from the last result. Each accessor
 * first goes through the same ASMUtils check as the activity and otherwise reads or writes the
 * field directly; toString prints both fields.
 */
package ctrip.android.view.myctrip.views.passenger.pinyin.model;

import com.miderel.patchdispatcher.ASMUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * 姓名转换javabean
 */

public class NameTransBean {
    /**
     * Entries are space-separated strings; the activity reads token 1 as the pinyin and checks the
     * length of token 0.
     */
    private ArrayList<String> familyName;
    /**
     * The activity copies this map with putAll into its LinkedHashMap, so the order of the entries
     * there follows this map's iteration order.
     */
    private Map<String, ArrayList<String>> givenName;

    public ArrayList<String> getFamilyName() {
        if (ASMUtils.getInterface("016ac9f2a8d6a5294de142bb45fd6e7f", 1) != null) {
            return (ArrayList<String>) ASMUtils.getInterface("016ac9f2a8d6a5294de142bb45fd6e7f", 1).accessFunc(1, new Object[0], this);
        }
        // Returns the stored list itself; the activity only adds its elements to a list of its
        // own.
        return familyName;
    }

    public void setFamilyName(ArrayList<String> familyName) {
        if (ASMUtils.getInterface("016ac9f2a8d6a5294de142bb45fd6e7f", 2) != null) {
            ASMUtils.getInterface("016ac9f2a8d6a5294de142bb45fd6e7f", 2).accessFunc(2, new Object[]{familyName}, this);
        } else {
            this.familyName = familyName;
        }
    }

    public Map<String, ArrayList<String>> getGivenName() {
        if (ASMUtils.getInterface("016ac9f2a8d6a5294de142bb45fd6e7f", 3) != null) {
            return (Map<String, ArrayList<String>>) ASMUtils.getInterface("016ac9f2a8d6a5294de142bb45fd6e7f", 3).accessFunc(3, new Object[0], this);
        }
        return givenName;
    }

    public void setGivenName(Map<String, ArrayList<String>> givenName) {
        if (ASMUtils.getInterface("016ac9f2a8d6a5294de142bb45fd6e7f", 4) != null) {
            ASMUtils.getInterface("016ac9f2a8d6a5294de142bb45fd6e7f", 4).accessFunc(4, new Object[]{givenName}, this);
        } else {
            this.givenName = givenName;
        }
    }

    @Override
    public String toString() {
        if (ASMUtils.getInterface("016ac9f2a8d6a5294de142bb45fd6e7f", 5) != null) {
            return (String) ASMUtils.getInterface("016ac9f2a8d6a5294de142bb45fd6e7f", 5).accessFunc(5, new Object[0], this);
        }
        // The labels read mFamilyName and mGivenName while the fields are familyName and
        // givenName.
        return "NameTransBean{" +
              "mFamilyName=" + familyName +
              ", mGivenName=" + givenName +
              '}';
    }
}
