// Stand-in for card.io's CreditCard: the card a detection found (the ID/passport scanners keep no card data in it).
package io.card.payment;

public class CreditCard {
}
