/*
 * Animation that changes a view's width in a straight line from its width at construction to a
 * target width, rewriting the layout params on every frame. For example, going from 100 to 300 px,
 * an interpolated time of 0.5 gives 200.
 */
package net.lanrenia.hello.extensions;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ResizeWidthAnimation extends Animation {
    private int startWidth;
private int targetWidth;
private View view;

public ResizeWidthAnimation(View view, int targetWidth) {
        this.view=view;
        this.targetWidth = targetWidth;
        // The start width is read here, so create the animation after layout; before layout
        // getWidth returns 0.
        this.startWidth = view.getWidth();
        }

@Override
protected void applyTransformation(float interpolatedTime, Transformation t) {
        int newWidth = startWidth + (int) ((targetWidth - startWidth) * interpolatedTime);
        view.getLayoutParams().width = newWidth;
        view.requestLayout();
        }

@Override
public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        }

@Override
public boolean willChangeBounds() {
        return true;
        }
}
