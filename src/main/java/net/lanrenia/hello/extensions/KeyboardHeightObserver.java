/*
 * Callback that receives a keyboard height together with an orientation value.
 */
package net.lanrenia.hello.extensions;

public interface KeyboardHeightObserver
{

    public void onKeyboardHeightChanged(final int height, final int orientation);

}
