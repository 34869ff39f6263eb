/*
 * A lazily created singleton that maps an animation type and a show flag to one of four animation
 * resources, then applies it to a view along with the matching visibility.
 */
package net.lanrenia.hello.utils.animation;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import net.lanrenia.hello.R;

/**
 * Shows or hides a view with one of the app's animations: type 6 pops the view in or out (the
 * emoji of a reaction), any other type (8: the emoji panel) fades it.
 */
public class Animations {

    public static final int POP = 6;

    private static Animations instance;

    /**
     * Synchronized, so two threads calling first at the same moment still share one instance.
     */
    public static synchronized Animations getInstance() {
        if (instance == null) {
            instance = new Animations();
        }
        return instance;
    }

    /** Nothing happens without a context or a view. */
    public void animation(Context context, int type, View view, boolean show) {
        if (context == null || view == null) {
            return;
        }
        int anim;
        if (type == POP) {
            anim = show ? R.anim.scale_up : R.anim.scale_down;
        } else {
            anim = show ? R.anim.fade_in : R.anim.fade_out;
        }
        Animation animation = AnimationUtils.loadAnimation(context, anim);
        // Visibility changes at once, before the animation runs; GONE also frees the view's space
        // in the layout.
        view.setVisibility(show ? View.VISIBLE : View.GONE);
        view.startAnimation(animation);
    }
}
