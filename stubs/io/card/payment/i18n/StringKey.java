// Stand-in for card.io's message keys: the two camera errors.
package io.card.payment.i18n;

public enum StringKey {
    ERROR_NO_DEVICE_SUPPORT, ERROR_CAMERA_CONNECT_FAIL
}
