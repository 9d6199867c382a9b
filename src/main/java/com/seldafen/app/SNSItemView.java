package com.seldafen.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

/**
 * Base of the app's item views: a vertical LinearLayout whose subclasses inflate their layout into
 * it and then bind their fields.
 */
public class SNSItemView extends LinearLayout {

    protected Context mContext;

    public SNSItemView(Context context) {
        this(context, null);
    }

    public SNSItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setOrientation(VERTICAL);
    }

    /**
     * Binds the @BindView fields; call it after the layout is inflated.
     */
    protected void initButterKnife() {
        ButterKnife.bind(this);
    }
}
