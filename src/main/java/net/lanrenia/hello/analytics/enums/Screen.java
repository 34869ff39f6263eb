/*
 * Integer codes 1 to 4 for the screens that collect a user's profile details.
 */
package net.lanrenia.hello.analytics.enums;

public class Screen {
    public static final int NameScreen = 1;
    public static final int BirthdayGenderScreen = 2;
    public static final int EmailScreen = 3;
    public static final int UsernamePasswordScreen = 4;
}
