/*
 * Adapts a list of Person to an ExpandableListView, with each person as a group and its card_info
 * entries as children. alertData swaps the list, notifies, and then expands every group so cards
 * are always visible. Rows are drawn by PersonItemView and RegistrationCardItemView, and a
 * convertView is reused only when it is already that type. Positions serve as ids.
 */
package com.health.patient.registrationpeople;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.evtario.patientbase.bean.Person;
import com.evtario.patientbase.bean.RegistrationCard;
import com.health.patient.registrationpeople.view.PersonItemView;
import com.health.patient.registrationpeople.view.RegistrationCardItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * Persons as groups and their cards as children. Every group is kept expanded.
 */
public class RegistrationPeopleAdapter extends BaseExpandableListAdapter {

    private final Context mContext;

    /**
     * Kept so alertData can expand the groups itself.
     */
    private final ExpandableListView mListView;

    private List<Person> mList = new ArrayList<>();

    public RegistrationPeopleAdapter(Context context, ExpandableListView listView) {
        mContext = context;
        mListView = listView;
    }

    public void alertData(List<Person> list) {
        // The caller's list is stored by reference, so selection flags set on its Person objects
        // appear after the next notify. Null becomes an empty list.
        mList = list == null ? new ArrayList<Person>() : list;
        notifyDataSetChanged();
        // Expansion happens after notify, when the groups exist. For example, three persons expand
        // groups 0, 1 and 2.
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
        List<RegistrationCard> cards = mList.get(groupPosition).getCard_info();
        // A person with null card_info has 0 children.
        return cards == null ? 0 : cards.size();
    }

    @Override
    public Person getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public RegistrationCard getChild(int groupPosition, int childPosition) {
        // Only asked for positions below getChildrenCount, so null card_info is never reached
        // here.
        return mList.get(groupPosition).getCard_info().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions and hasStableIds is false, because positions shift whenever
        // alertData swaps the list.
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
        // A convertView of another type is not reused; a new row is built instead.
        PersonItemView view = convertView instanceof PersonItemView ? (PersonItemView) convertView : new PersonItemView(mContext);
        view.setPerson(getGroup(groupPosition));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        RegistrationCardItemView view = convertView instanceof RegistrationCardItemView
                ? (RegistrationCardItemView) convertView : new RegistrationCardItemView(mContext);
        view.setRegistrationCard(getChild(groupPosition, childPosition));
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children must be selectable for the fragment's onChildClick to be called.
        return true;
    }
}
