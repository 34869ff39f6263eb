/*
 * A WebView with no added behaviour. The three constructors match creation from code, XML
 * inflation, and inflation with a default style attribute.
 */
package net.lanrenia.hello.fragments;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The WebView of the ad page layout (fragment_ad_web_view).
 */
public class ObservableWebView extends WebView {

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
