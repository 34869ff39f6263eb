/*
 * Event class with no fields or methods, so its type is its whole content.
 */
package net.lanrenia.hello.events;

public class BillingEvent {
}
