/*
 * Declares an empty abstract class with no fields, methods or constructors.
 */
package net.lanrenia.hello.activities;

public abstract class EmptyActivityBaseA {}
