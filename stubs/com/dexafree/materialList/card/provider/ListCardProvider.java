// Stand-in for the MaterialList library's ListCardProvider (com.dexafree.materialList.card.provider).
package com.dexafree.materialList.card.provider;

import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dexafree.materialList.card.Card;

/** A card whose layout holds a ListView with id android.R.id.list; the list is sized to show all rows. */
public class ListCardProvider {

    private Card.Builder mBuilder;
    private int mLayout;
    private boolean mDividerVisible = true;
    private ListAdapter mAdapter;
    private AdapterView.OnItemClickListener mListener;

    public void setBuilder(Card.Builder builder) {
        mBuilder = builder;
    }

    public ListCardProvider setLayout(int layout) {
        mLayout = layout;
        return this;
    }

    public ListCardProvider setDividerVisible(boolean visible) {
        mDividerVisible = visible;
        return this;
    }

    public ListCardProvider setAdapter(ListAdapter adapter) {
        mAdapter = adapter;
        return this;
    }

    public ListCardProvider setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mListener = listener;
        return this;
    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    public Card.Builder endConfig() {
        return mBuilder;
    }

    /** Inflates the card's layout into parent's context and binds its list. */
    public View render(ViewGroup parent) {
        View card = LayoutInflater.from(parent.getContext()).inflate(mLayout, parent, false);
        final ListView list = card.findViewById(android.R.id.list);
        if (!mDividerVisible) {
            list.setDivider(null);
        }
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(mListener);
        DataSetObserver fit = new DataSetObserver() {
            @Override
            public void onChanged() {
                fitHeight(list);
            }
        };
        mAdapter.registerDataSetObserver(fit);
        fit.onChanged();
        return card;
    }

    private void fitHeight(ListView list) {
        int width = list.getWidth() > 0 ? list.getWidth() : list.getResources().getDisplayMetrics().widthPixels;
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST);
        int height = list.getPaddingTop() + list.getPaddingBottom();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View row = mAdapter.getView(i, null, list);
            row.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += row.getMeasuredHeight() + (i > 0 ? list.getDividerHeight() : 0);
        }
        list.getLayoutParams().height = height;
        list.requestLayout();
    }
}
