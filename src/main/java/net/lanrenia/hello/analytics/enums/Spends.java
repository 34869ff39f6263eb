/*
 * Integer codes for three kinds of spend, kept as plain constants.
 */
package net.lanrenia.hello.analytics.enums;

public class Spends {
    public static final int unlimitedTime = 1;
    public static final int videoCall = 2;
    public static final int twoMinuteExtension = 3;
}
