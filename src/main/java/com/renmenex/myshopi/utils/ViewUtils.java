/*
 * Static helpers that fill views with HTML, bitmaps or remote images and fade a view between
 * visible and gone. Each method works only on the view passed in and keeps no state.
 */
package com.renmenex.myshopi.utils;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmenex.moncaddy.R;
import com.bumptech.glide.Glide;

/**
 * Static helpers to fill and animate views.
 */

public class ViewUtils {

    public static void loadHtml(WebView webView, String html) {
        // Color value 0 is fully transparent, so whatever lies behind the WebView shows through
        // the page.
        webView.setBackgroundColor(0);
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        // UTF-8 is set both as the default encoding and in the MIME type so that non-ASCII text in
        // html decodes correctly.
        webView.loadData(html, "text/html; charset=utf-8", "utf-8");
    }

    public static void setBitmap(ImageView v, Bitmap b){
        v.setImageBitmap(b);
    }

    public static void loadImage(ImageView view, String url) {
        Glide.with(view.getContext())
                .load(url)
                .fitCenter()
                .placeholder(R.drawable.ic_placeholder)
                .into(view);
    }

    public static void setHtmlText(TextView textView, String htmlValue) {
        textView.setText(Html.fromHtml(htmlValue));
        // Without LinkMovementMethod the links parsed from the HTML are shown but cannot be
        // clicked.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void fadeVisibility(final View view, final Boolean visible) {
        // Returns without animating when visible is null or the view already has the target state.
        // Example: a GONE view with visible false returns here, but an INVISIBLE view with visible
        // false still fades and ends GONE.
        if (visible == null || (view.getVisibility() == View.VISIBLE && visible || view.getVisibility() == View.GONE && !visible)) {
            return;
        }

        final float startAlphaValue = visible ? 0f : 1f;
        final float endAlphaValue = visible ? 1f : 0f;

        view.animate().alpha(endAlphaValue).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The view is made VISIBLE at alpha startAlphaValue so that the fade is drawn from
                // its first frame.
                view.setAlpha(startAlphaValue);
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After a fade-out the view is GONE with alpha 0, which is why onAnimationStart
                // resets alpha before a fade-in.
                view.setVisibility(visible ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();
    }
}
