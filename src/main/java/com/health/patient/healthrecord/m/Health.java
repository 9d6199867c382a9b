/*
 * One health-record entry: id, date text, type code, title, department name and result. It can be
 * passed as Serializable or Parcelable. HealthRecord holds a list of these, and
 * HealthChildItemView renders one.
 */
package com.health.patient.healthrecord.m;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Health implements Serializable, Parcelable {

    private static final long serialVersionUID = -5559049710695072826L;

    private String id;

    private String date_time;

    private String type;

    private String title;

    private String dept_name;

    private String result;

    public Health() {
    }

    public String getId() {
        return id;
    }

    public String getDate_time() {
        return date_time;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDept_name() {
        return dept_name;
    }

    public String getResult() {
        return result;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * The read order is id, date_time, type, dept_name, result, title. Here title comes last,
     * unlike the field declarations. It must match writeToParcel exactly, or the fields are
     * swapped when the object is read back.
     */
    protected Health(Parcel in) {
        id = in.readString();
        date_time = in.readString();
        type = in.readString();
        dept_name = in.readString();
        result = in.readString();
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(date_time);
        dest.writeString(type);
        dest.writeString(dept_name);
        dest.writeString(result);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * HealthRecord passes this creator to createTypedArrayList when it rebuilds its list of
     * entries from a parcel.
     */
    public static final Creator<Health> CREATOR = new Creator<Health>() {
        @Override
        public Health createFromParcel(Parcel in) {
            return new Health(in);
        }

        @Override
        public Health[] newArray(int size) {
            return new Health[size];
        }
    };
}
