package com.evtario.appbase.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.evtario.appbase.R;

/**
 * The text shown in place of a page's content when it is empty or failed to load (a default one
 * unless the layout gives one).
 */
public class PageNullOrErrorView extends TextView {

    public PageNullOrErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        if (getText().length() == 0) setText(R.string.page_null_or_error);
    }

    /**
     * Hides the status view and shows the content in its place.
     */
    public static void hide(PageNullOrErrorView view, View content) {
        view.setVisibility(View.GONE);
        content.setVisibility(View.VISIBLE);
    }
}
