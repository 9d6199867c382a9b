/*
 * One year's group of Health entries, shown as a year header followed by its entries. Equality and
 * the hash code use only the year, so groups from different pages with the same year compare
 * equal. The list is carried through both Parcelable and Serializable.
 */
package com.health.patient.healthrecord.m;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class HealthRecord implements Serializable, Parcelable {

    private static final long serialVersionUID = -5559049710695072826L;

    private String year;

    private List<Health> list;

    public HealthRecord() {
    }

    public String getYear() {
        return year;
    }

    public List<Health> getList() {
        return list;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setList(List<Health> list) {
        this.list = list;
    }

    /**
     * Groups are equal by year, so pages carrying the same year merge.
     */
    @Override
    public boolean equals(Object o) {
        // The entry lists are ignored in the comparison. Two groups whose year is null also
        // compare equal, because Objects.equals treats two nulls as equal.
        return o instanceof HealthRecord && Objects.equals(year, ((HealthRecord) o).year);
    }

    @Override
    public int hashCode() {
        // Consistent with equals because it hashes only the year. A null year hashes to 0.
        return Objects.hashCode(year);
    }

    /**
     * Reads the year and then the list, in the order writeToParcel writes them. A list written as
     * null comes back as null, not as an empty list.
     */
    protected HealthRecord(Parcel in) {
        year = in.readString();
        list = in.createTypedArrayList(Health.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(year);
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HealthRecord> CREATOR = new Creator<HealthRecord>() {
        @Override
        public HealthRecord createFromParcel(Parcel in) {
            return new HealthRecord(in);
        }

        @Override
        public HealthRecord[] newArray(int size) {
            return new HealthRecord[size];
        }
    };
}
