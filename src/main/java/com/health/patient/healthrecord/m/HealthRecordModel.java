/*
 * The result of one health-record request: the patient's name, a flag string and the year groups.
 * HealthRecordPresenterImpl builds it from the "data" object of the JSON response and passes it to
 * the view. It can also be passed as Serializable or Parcelable.
 */
package com.health.patient.healthrecord.m;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class HealthRecordModel implements Serializable,Parcelable {

    private static final long serialVersionUID = -4492946601210453277L;

    private String patient_name;

    private List<HealthRecord> list;

    private String flag;

    public HealthRecordModel() {
    }

    public String getPatient_name() {
        return patient_name;
    }

    public List<HealthRecord> getList() {
        return list;
    }

    public void setPatient_name(String patient_name) {
        this.patient_name = patient_name;
    }

    public void setList(List<HealthRecord> list) {
        this.list = list;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    /**
     * The parcel order is patient_name, flag, list. This differs from the field declarations but
     * must stay identical to writeToParcel, or the strings are swapped when read back.
     */
    protected HealthRecordModel(Parcel in) {
        patient_name = in.readString();
        flag = in.readString();
        list = in.createTypedArrayList(HealthRecord.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(patient_name);
        dest.writeString(flag);
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HealthRecordModel> CREATOR = new Creator<HealthRecordModel>() {
        @Override
        public HealthRecordModel createFromParcel(Parcel in) {
            return new HealthRecordModel(in);
        }

        @Override
        public HealthRecordModel[] newArray(int size) {
            return new HealthRecordModel[size];
        }
    };
}
