/*
 * Popup window tied to an activity's decor view. start() shows it at the window's top-left corner
 * with a transparent background, close() dismisses it, and an observer for height and orientation
 * changes can be registered at any time.
 */
package net.lanrenia.hello.extensions;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

public class KeyboardHeightProvider extends PopupWindow
{
    private KeyboardHeightObserver keyboardHeightObserver;


    private View anchorView;
    public KeyboardHeightProvider(Activity activity)
    {
        super(activity);
        LayoutInflater inflator =
                (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        anchorView = activity.getWindow().getDecorView();
    }

    public void close()
    {
        dismiss();
    }


    public void setKeyboardHeightObserver(KeyboardHeightObserver observer)
    {
        this.keyboardHeightObserver = observer;
    }

    public void start()
    {
        // Showing needs a window token, which the decor view has only once it is attached, so
        // calling this too early does nothing; the isShowing check makes repeated calls harmless.
        if (!isShowing() && anchorView.getWindowToken() != null)
        {
            setBackgroundDrawable(new ColorDrawable(0));
            showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0);
        }
    }


}
