/*
 * Adapter over the protected mList. getCount and getItem read that list directly, item ids are
 * positions, and subclasses supply getView.
 */
package com.seldafen.app;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over mList; subclasses write getView.
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {

    /**
     * The list object is final, but its contents can change. getItem throws
     * IndexOutOfBoundsException for a position outside it.
     */
    protected final List<T> mList = new ArrayList<>();

    private final Context mContext;

    public MyBaseAdapter(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable when items are added or removed.
        return position;
    }
}
