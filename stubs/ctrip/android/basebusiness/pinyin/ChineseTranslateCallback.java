// Stand-in for the host's pinyin-translation callback: hears the result code and the family and given names picked.
package ctrip.android.basebusiness.pinyin;

public interface ChineseTranslateCallback {
    void onTransResult(int code, String familyName, String givenName);
}
