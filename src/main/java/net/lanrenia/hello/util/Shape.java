/*
 * Four distinct integer shape codes, numbered 1 to 4.
 */
package net.lanrenia.hello.util;

public class Shape {

    public static final int CIRCLE = 1;
    public static final int OVAL = 2;
    public static final int RECTANGLE = 3;
    public static final int FULL = 4;
    
}
