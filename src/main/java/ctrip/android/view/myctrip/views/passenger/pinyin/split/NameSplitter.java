/*
 * Turns a Chinese name into one NameTransBean using pinyin4j. readings gives the toneless
 * lowercase readings of one character, and split builds the surname entries and the ordered map of
 * given-name characters from them. Any character without a reading, such as a letter or a digit,
 * makes split return an empty list, so callers get either one complete result or none.
 */
package ctrip.android.view.myctrip.views.passenger.pinyin.split;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import ctrip.android.view.myctrip.views.passenger.pinyin.model.NameTransBean;

/**
 * Splits a Chinese name into surname candidates and the given-name characters with their readings.
 * Surname entries read "characters pinyin" (the one-character surname in each of its readings, and
 * a two-character surname when the name starts with one); given-name keys read "character,pinyin,position"
 * (first reading; the position keeps a repeated character) for every character after the first, in order,
 * each with all its readings.
 */
public class NameSplitter {
    private static final List<String> DOUBLE_SURNAMES = Arrays.asList("欧阳", "上官", "司马", "诸葛", "东方", "皇甫",
            "尉迟", "公孙", "慕容", "长孙", "宇文", "司徒", "夏侯", "令狐", "轩辕", "端木", "独孤", "南宫", "西门", "澹台");

    /**
     * One format serves every lookup: lowercase, no tone marks, and v written for ü, all set once
     * in the constructor.
     */
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    public NameSplitter() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /** The readings of one character, without repeats; empty for a character that is not Chinese. */
    public ArrayList<String> readings(char c) {
        ArrayList<String> result = new ArrayList<String>();
        try {
            String[] all = PinyinHelper.toHanyuPinyinStringArray(c, format);
            if (all != null) {
                for (String reading : all) {
                    // Dropping tones merges readings that differed only in tone; without this
                    // check they would appear as repeated strings.
                    if (!result.contains(reading)) {
                        result.add(reading);
                    }
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // A rejected format yields no readings, which split treats the same as a non-Chinese
            // character.
            result.clear();
        }
        return result;
    }

    /** One result for a name of at least two Chinese characters, else an empty list. */
    public List<NameTransBean> split(String name) {
        List<NameTransBean> result = new ArrayList<NameTransBean>();
        if (name == null || name.length() < 2) {
            return result;
        }
        ArrayList<String> surnameReadings = readings(name.charAt(0));
        if (surnameReadings.isEmpty()) {
            return result;
        }
        ArrayList<String> family = new ArrayList<String>();
        for (String reading : surnameReadings) {
            family.add(name.charAt(0) + " " + reading);
        }
        // A two-character surname is tried only when at least one character is left for the given
        // name. It is added after the one-character entries and joins only the first reading of
        // each character, e.g. "欧阳明" gives the entries for 欧 alone and then "欧阳 ouyang".
        if (name.length() > 2 && DOUBLE_SURNAMES.contains(name.substring(0, 2))) {
            ArrayList<String> second = readings(name.charAt(1));
            if (!second.isEmpty()) {
                family.add(name.substring(0, 2) + " " + surnameReadings.get(0) + second.get(0));
            }
        }
        LinkedHashMap<String, ArrayList<String>> given = new LinkedHashMap<String, ArrayList<String>>();
        // The loop starts at 1 even after a two-character surname, so that surname's second
        // character is also listed as a given-name key. The index in each key keeps equal
        // characters apart in the map, e.g. "明,ming,1" and "明,ming,2" for a repeated 明.
        for (int i = 1; i < name.length(); i++) {
            ArrayList<String> candidates = readings(name.charAt(i));
            if (candidates.isEmpty()) {
                return new ArrayList<NameTransBean>();
            }
            given.put(name.charAt(i) + "," + candidates.get(0) + "," + i, candidates);
        }
        NameTransBean bean = new NameTransBean();
        bean.setFamilyName(family);
        bean.setGivenName(given);
        result.add(bean);
        return result;
    }
}
