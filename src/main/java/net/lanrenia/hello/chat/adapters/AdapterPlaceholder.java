/*
 * An empty abstract class with no fields, methods or behaviour of its own.
 */
package net.lanrenia.hello.chat.adapters;

public abstract class AdapterPlaceholder {

}
