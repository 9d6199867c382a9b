/*
 * Title bar view. setRightBtn finds the right button among its already inflated children on each
 * call, sets the text and listener, and makes it visible.
 */
package com.seldafen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldafen.R;

/**
 * The title bar of layout system_title: back, title and an optional right button.
 */
public class SystemTitle extends LinearLayout {

    public SystemTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRightBtn(String text, View.OnClickListener listener) {
        TextView right = (TextView) findViewById(R.id.system_title_right);
        right.setText(text);
        right.setOnClickListener(listener);
        // The button is made visible on every call, so it appears once any text and listener are
        // given.
        right.setVisibility(VISIBLE);
    }
}
