// Stand-in for card.io's localized messages: the Chinese text of each key (the language extra is not needed).
package io.card.payment.i18n;

import android.content.Intent;

public class LocalizedStrings {
    public static void setLanguage(Intent intent) {
    }

    public static String getString(StringKey key) {
        // Returns fixed Chinese text whatever the device locale, whereas card.io gives the text in
        // its chosen language.
        switch (key) {
            case ERROR_NO_DEVICE_SUPPORT:
                return "此设备无法使用相机读取证件";
            case ERROR_CAMERA_CONNECT_FAIL:
                return "无法连接相机";
            default:
                return "";
        }
    }
}
