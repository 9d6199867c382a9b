package com.evtario.appbase.weidget.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evtario.appbase.R;
import com.seldafen.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-column picker: three rows high, the middle row is the selected item. A tap on a row
 * selects it; after a drag or fling the row that stops in the middle is selected.
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private static final int VISIBLE_ROWS = 3;

    private final LinearLayout mRows;
    private final int mItemHeight;
    private List<String> mItems = new ArrayList<>();
    private int mSelectedIndex;
    private OnWheelViewListener mListener;

    /** Polls until a drag or fling has stopped, then snaps to the row in the middle. */
    private final Runnable mSnapTask = new Runnable() {
        private int mLastY = -1;

        @Override
        public void run() {
            if (getScrollY() != mLastY) {
                mLastY = getScrollY();
                postDelayed(this, 50);
            } else {
                mLastY = -1;
                select(Math.round((float) getScrollY() / mItemHeight));
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        mItemHeight = Utils.dp2px(context, 40);
        mRows = new LinearLayout(context);
        mRows.setOrientation(LinearLayout.VERTICAL);
        // Blank space of one row above and below lets the first and last items reach the middle.
        mRows.setPadding(0, mItemHeight, 0, mItemHeight);
        addView(mRows);
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        mListener = listener;
    }

    public void setItems(List<String> items) {
        mItems = new ArrayList<>(items);
        mRows.removeAllViews();
        for (int i = 0; i < mItems.size(); i++) {
            TextView row = new TextView(getContext());
            row.setText(mItems.get(i));
            row.setGravity(Gravity.CENTER);
            row.setTextSize(18);
            final int index = i;
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
            mRows.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mItemHeight));
        }
        setSelectedIndex(mSelectedIndex);
    }

    /** Selects the item at index (kept within the items) without telling the listener. */
    public void setSelectedIndex(int index) {
        mSelectedIndex = Math.max(0, Math.min(index, mItems.size() - 1));
        for (int i = 0; i < mRows.getChildCount(); i++) {
            ((TextView) mRows.getChildAt(i)).setTextColor(getResources().getColor(
                    i == mSelectedIndex ? R.color.black_dark : R.color.gray, null));
        }
        // Posted: before layout the scroll range is still 0.
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(0, mSelectedIndex * mItemHeight);
            }
        });
    }

    /** The selected item, or null while there are no items. */
    public String getSeletedItem() {
        return mItems.isEmpty() ? null : mItems.get(mSelectedIndex);
    }

    private void select(int index) {
        setSelectedIndex(index);
        if (mListener != null && !mItems.isEmpty()) {
            mListener.onSelected(mSelectedIndex, getSeletedItem());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            post(mSnapTask);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mItemHeight * VISIBLE_ROWS, MeasureSpec.EXACTLY));
    }
}
