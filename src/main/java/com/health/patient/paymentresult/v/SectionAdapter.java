/*
 * Feeds a ListView with one key/value row per Info. alertData replaces the whole inherited mList
 * and redraws.
 */
package com.health.patient.paymentresult.v;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtario.appbase.bean.Info;
import com.galberex.center.R;
import com.seldafen.app.MyBaseAdapter;

import java.util.List;

/**
 * Rows of key and value, one per Info.
 */
public class SectionAdapter extends MyBaseAdapter<Info> {

    public SectionAdapter(Context context) {
        super(context);
    }

    public void alertData(List<Info> list) {
        // Clearing before adding makes each call a full replacement. A null list simply empties
        // the rows.
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Recycled rows are reused. The layout is inflated with attachToRoot false because the
        // ListView adds the row itself.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.section_item, parent, false);
        }
        Info info = getItem(position);
        ((TextView) view.findViewById(R.id.key)).setText(info.getKey());
        ((TextView) view.findViewById(R.id.value)).setText(info.getValue());
        return view;
    }
}
