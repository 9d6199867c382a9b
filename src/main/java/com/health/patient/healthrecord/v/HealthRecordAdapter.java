/*
 * Feeds an ExpandableListView a two-level list in which each HealthRecord is a group and its
 * Health entries are the children. alertData replaces the whole data set and then expands every
 * group, which is what keeps the groups open. The other methods answer the list view's queries by
 * position, reusing a row view when it has the right type and building a new one otherwise.
 */
package com.health.patient.healthrecord.v;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.health.patient.healthrecord.m.Health;
import com.health.patient.healthrecord.m.HealthRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Year groups (HealthGroupItemView) with their entries (HealthChildItemView); every group is kept
 * expanded.
 */
public class HealthRecordAdapter extends BaseExpandableListAdapter {

    private final Context mContext;

    private final ExpandableListView mListView;

    /**
     * The adapter holds its own copy, so later changes to the caller's list don't show until
     * alertData runs again.
     */
    private final List<HealthRecord> mList = new ArrayList<>();

    public HealthRecordAdapter(Context context, ExpandableListView listView) {
        mContext = context;
        mListView = listView;
    }

    public void alertData(List<HealthRecord> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
        // This runs after notifyDataSetChanged so the indices refer to the new list. For example,
        // 3 records expand groups 0, 1 and 2.
        for (int i = 0; i < mList.size(); i++) {
            mListView.expandGroup(i);
        }
    }

    @Override
    public int getGroupCount() {
        return mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<Health> children = mList.get(groupPosition).getList();
        // A record whose list is null counts as having no entries, so the list view asks for none
        // of its children.
        return children == null ? 0 : children.size();
    }

    @Override
    public HealthRecord getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public Health getChild(int groupPosition, int childPosition) {
        return mList.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds is false, so an id names a position, not a
        // record, and shifts when the list is replaced.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a group row. Anything else, including null,
        // gets a new HealthGroupItemView.
        if (convertView instanceof HealthGroupItemView) {
            ((HealthGroupItemView) convertView).setHealthRecord(getGroup(groupPosition));
            return convertView;
        }
        return new HealthGroupItemView(mContext, getGroup(groupPosition));
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        // The same reuse rule holds for child rows, which need a HealthChildItemView.
        if (convertView instanceof HealthChildItemView) {
            ((HealthChildItemView) convertView).setHealth(getChild(groupPosition, childPosition));
            return convertView;
        }
        return new HealthChildItemView(mContext, getChild(groupPosition, childPosition));
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
