// Stand-in for the Android-PullToRefresh library's PullToRefreshBase (com.handmark.pulltorefresh.library).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Holds a refreshable view; a vertical drag calls the listener as the mode allows and shows the refreshing label. */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean showHeaderLoadingLayout() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean showFooterLoadingLayout() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    private final TextView mLabel;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> mListener;
    private boolean mRefreshing;
    private float mDownY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mLabel = new TextView(context);
        mLabel.setText("Loading…");
        mLabel.setVisibility(GONE);
        addView(mLabel, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final Mode getMode() {
        return mMode;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mListener = listener;
    }

    public void setRefreshingLabel(String label) {
        mLabel.setText(label);
    }

    public final void onRefreshComplete() {
        mRefreshing = false;
        mLabel.setVisibility(GONE);
    }

    /**
     * Here a release more than the touch slop from the press starts a refresh wherever the
     * refreshable view is scrolled. Android-PullToRefresh instead starts one only when the view is
     * at its start or end and the pull went beyond the loading layout's height.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && !mRefreshing && mListener != null) {
            float dy = ev.getY() - mDownY;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (dy > slop && mMode.showHeaderLoadingLayout()) {
                startRefreshing(true);
                mListener.onPullDownToRefresh(this);
            } else if (dy < -slop && mMode.showFooterLoadingLayout()) {
                startRefreshing(false);
                mListener.onPullUpToRefresh(this);
            }
        }
        super.dispatchTouchEvent(ev);
        return true;
    }

    private void startRefreshing(boolean atStart) {
        mRefreshing = true;
        removeView(mLabel);
        addView(mLabel, atStart ? 0 : getChildCount());
        mLabel.setVisibility(VISIBLE);
    }
}
