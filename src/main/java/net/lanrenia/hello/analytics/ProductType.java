/*
 * Integer codes for a purchase's product type: 1 for subscriptions, 2 for consumables.
 */
package net.lanrenia.hello.analytics;

public class ProductType {
    public static final int Subscription = 1;
    public static final int Consumable = 2;
}
