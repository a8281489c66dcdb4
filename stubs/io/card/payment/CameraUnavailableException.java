// Stand-in for card.io's CameraUnavailableException: the camera could not be opened.
package io.card.payment;

public class CameraUnavailableException extends RuntimeException {
    public CameraUnavailableException(String message) {
        super(message);
    }
}
