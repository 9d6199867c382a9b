/*
 * Renders one Health entry as a row showing the date text, an icon for the type code, an optional
 * department and the title. The row can be created in code with an entry, or inflated from XML,
 * where onFinishInflate builds it. setHealth rebinds an existing row without inflating again.
 */
package com.health.patient.healthrecord.v;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.health.patient.healthrecord.m.Health;
import com.galberex.center.R;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.Logger;

public class HealthChildItemView extends SNSItemView {

    private TextView mMonthTextView;

    private ImageView mTagImageView;

    private TextView mDepartmentTextView;

    private TextView mSymptomTextView;

    /**
     * May be null. In that case setUI leaves every child view as it is.
     */
    private Health mHealth;

    public HealthChildItemView(Context context) {
        super(context);
    }

    /**
     * Calls init directly, because a view created in code does not get onFinishInflate to build
     * its children.
     */
    public HealthChildItemView(Context context, Health health) {
        this(context);
        mHealth = health;
        init();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    private void init() {
        // removeAllViews drops any earlier copy of the layout, so a second init replaces the
        // content rather than stacking a second row.
        removeAllViews();
        // The layout is inflated with a null root. Its root's layout_ attributes therefore have no
        // parent to apply to.
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.health_record_child_item, null);
        // The month id comes from com.health.im.R, while the other ids come from
        // com.galberex.center.R.
        mMonthTextView = (TextView) layout.findViewById(com.health.im.R.id.month);
        mTagImageView = (ImageView) layout.findViewById(R.id.tag);
        mDepartmentTextView = (TextView) layout.findViewById(R.id.department);
        mSymptomTextView = (TextView) layout.findViewById(R.id.symptom);
        addView(layout);
        setUI();
    }

    private void setUI() {
        if (mHealth != null) {
            mMonthTextView.setText(mHealth.getDate_time());
            // Type "1" uses the outpatient icon, "2" hospitalization, "3" examination and "4"
            // report. Any other code is only logged, and the icon keeps whatever background it had
            // before.
            if (TextUtils.equals("1", mHealth.getType())) {
                mTagImageView.setBackgroundResource(R.drawable.icon_health_outpatient);
            }
            else if(TextUtils.equals("4", mHealth.getType())) {
                mTagImageView.setBackgroundResource(R.drawable.icon_health_report);
            }
            else if(TextUtils.equals("3", mHealth.getType())) {
                mTagImageView.setBackgroundResource(R.drawable.icon_health_examination);
            }
            else if(TextUtils.equals("2", mHealth.getType())) {
                mTagImageView.setBackgroundResource(R.drawable.icon_health_hospitalization);
            } else {
                Logger.w("Position type");
            }
            // A null or empty department hides the view with GONE, so it takes no space. VISIBLE
            // is set explicitly because setHealth can rebind a row that was hidden earlier.
            if (TextUtils.isEmpty(mHealth.getDept_name())) {
                mDepartmentTextView.setVisibility(View.GONE);
            } else {
                mDepartmentTextView.setVisibility(View.VISIBLE);
                mDepartmentTextView.setText(mHealth.getDept_name());
            }

            mSymptomTextView.setText(mHealth.getTitle());
        }
    }

    /**
     * Rebinds in place. Passing null leaves the previous texts and icon on screen.
     */
    public void setHealth(Health health) {
        mHealth = health;
        setUI();
    }

    public Health getHealth() {
        return mHealth;
    }
}
