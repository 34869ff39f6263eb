// Stand-in for the unserved com.vlonjatg.progress-activity library: ProgressFrameLayout, a FrameLayout that shows its own children (the app calls no state switches).
package com.vlonjatg.progressactivity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The root of fragment_new_chat. The app only inflates it and uses plain View members (padding,
 * background), so it is the content state: its children shown as a FrameLayout shows them.
 */
public class ProgressFrameLayout extends FrameLayout {

    public ProgressFrameLayout(Context context) {
        super(context);
    }

    /**
     * The library's layout also reads its state-view styling from attrs; this stub ignores those
     * attributes.
     */
    public ProgressFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
