/*
 * Shows a prescription patient as three text lines: name with gender and age, card number, and
 * address. init clears the children, inflates the layout again and then calls setUI. It runs from
 * both constructors and from onFinishInflate, while setPrescriptionPatientInfo only stores new
 * data and calls setUI. When mInfo is null, setUI logs and leaves the texts as the layout defines
 * them.
 */
package com.evtario.appbase.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evtario.appbase.R;
import com.evtario.appbase.bean.PrescriptionPatientInfo;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.DateUtil;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;

public class PrescriptionPatientView extends SNSItemView {

    private TextView tvPatientName;
    private TextView tvPatientMedicalNum;
    private TextView tvPatientAddress;
    private PrescriptionPatientInfo mInfo;


    /**
     * Inflates at once, so setPrescriptionPatientInfo can follow.
     */
    public PrescriptionPatientView(Context context) {
        super(context);
        init();
    }

    public PrescriptionPatientView(Context context, PrescriptionPatientInfo info) {
        super(context);
        // Set before init so the first setUI call already has data to show.
        this.mInfo = info;
        init();
    }

    public void setPrescriptionPatientInfo(PrescriptionPatientInfo info) {
        mInfo = info;
        setUI();
    }

    public PrescriptionPatientInfo getPrescriptionPatientInfo() {
        return mInfo;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs when the view is declared in XML; since init removes all children first, running
        // again does not stack a second copy of the layout.
        init();
    }

    private void init() {
        removeAllViews();
        LayoutInflater factory = LayoutInflater.from(mContext);
        View convertView = factory.inflate(R.layout.activity_prescription_patient_view, null);
        addView(convertView);

        tvPatientName = (TextView) convertView.findViewById(R.id.patient_name_age);
        tvPatientMedicalNum = (TextView) convertView.findViewById(R.id.patient_medical_num);
        tvPatientAddress = (TextView) convertView.findViewById(R.id.patient_address);
        setUI();
    }

    private void setUI() {
        if (mInfo == null) {
            Logger.e("prescription Patient info  is null");
        } else {
            String gender = PrescriptionPatientInfo.getGenderStr(mInfo.getGender());
            String name = mInfo.getName();
            int age = 0;
            // Age stays 0 when there is no birthdate, so the line then shows the name, the gender
            // label, and 0 followed by the age suffix.
            if (!StringUtil.isEmpty(mInfo.getBirthdate())) age = DateUtil.getAge(mInfo.getBirthdate());
            tvPatientName.setText(name + " " + gender + " " + age + "岁");

            // Each label is read from string resources and joined to its value by one space.
            tvPatientMedicalNum.setText(mContext.getString(R.string.detail_label_medical_num) + " " + mInfo.getCard_no());
            tvPatientAddress.setText(mContext.getString(R.string.detail_label_address)+ " " + mInfo.getAddress());
        }
    }
}
