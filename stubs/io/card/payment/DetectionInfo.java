// Stand-in for card.io's DetectionInfo: the edges found in a frame and the card they outline (none here).
package io.card.payment;

public class DetectionInfo {
    public boolean topEdge;
    public boolean bottomEdge;
    public boolean leftEdge;
    public boolean rightEdge;

    /**
     * Always an empty card here; card.io builds it from the digits and expiry read in the frame.
     */
    public CreditCard creditCard() {
        return new CreditCard();
    }
}
