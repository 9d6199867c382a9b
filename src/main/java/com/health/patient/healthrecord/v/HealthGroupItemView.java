/*
 * Renders the year header of one HealthRecord group. It is created with a group in code, or
 * inflated from XML and built in onFinishInflate. setHealthRecord changes the shown year without
 * inflating again.
 */
package com.health.patient.healthrecord.v;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.health.patient.healthrecord.m.HealthRecord;
import com.galberex.center.R;
import com.seldafen.app.SNSItemView;

public class HealthGroupItemView extends SNSItemView {

    private TextView mYearTextView;

    private HealthRecord mHealthRecord;

    public HealthGroupItemView(Context context) {
        super(context);
    }

    public HealthGroupItemView(Context context, HealthRecord healthRecord) {
        this(context);
        mHealthRecord = healthRecord;
        init();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    /**
     * Drops any earlier children first, so running init again replaces the layout instead of
     * adding a second copy.
     */
    private void init() {
        removeAllViews();
        LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.health_record_group_item, null);
        // Like the month text in the child row, the year id comes from com.health.im.R, not from
        // the imported R.
        mYearTextView = (TextView) layout.findViewById(com.health.im.R.id.year);
        addView(layout);
        setUI();
    }

    /**
     * A null group leaves the year text as it was.
     */
    private void setUI() {
        if (mHealthRecord != null) {
            mYearTextView.setText(mHealthRecord.getYear());
        }
    }

    /**
     * Rebinds in place. Passing null keeps the previously shown year.
     */
    public void setHealthRecord(HealthRecord healthRecord) {
        mHealthRecord = healthRecord;
        setUI();
    }

    public HealthRecord getHealthRecord() {
        return mHealthRecord;
    }


}
