/*
 * Holds one patient's prescription details and passes them between Android components, either by
 * Java serialization or as a Parcelable. writeToParcel and the Parcel constructor handle the same
 * seven fields in the same order, and CREATOR rebuilds instances through that constructor. Gender
 * is stored as an int code from CommonConstantDef, and two static helpers convert between that
 * code and its display text.
 */
package com.evtario.appbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.seldafen.common.CommonConstantDef;

import java.io.Serializable;

public class  PrescriptionPatientInfo  implements Serializable , Parcelable{
    private  String record_id;
    private String mobile;
    private String name;
    /**
     * Holds a CommonConstantDef sex code, not text; getGenderStr turns it into the label that
     * views show.
     */
    private int gender;
    private String birthdate;
    private String card_no;
    private String address;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these back one for one, so adding, removing or reordering a
        // field here without the same change there shifts every later value.
        dest.writeString(this.record_id);
        dest.writeString(this.mobile);
        dest.writeString(this.name);
        dest.writeInt(this.gender);
        dest.writeString(this.birthdate);
        dest.writeString(this.card_no);
        dest.writeString(this.address);
    }

    public PrescriptionPatientInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; CREATOR calls it to rebuild an
     * instance from a Parcel.
     */
    protected PrescriptionPatientInfo(Parcel in) {
        this.record_id = in.readString();
        this.mobile = in.readString();
        this.name = in.readString();
        this.gender = in.readInt();
        this.birthdate = in.readString();
        this.card_no = in.readString();
        this.address = in.readString();
    }

    public static final Parcelable.Creator<PrescriptionPatientInfo> CREATOR = new Parcelable.Creator<PrescriptionPatientInfo>() {
        @Override
        public PrescriptionPatientInfo createFromParcel(Parcel source) {
            return new PrescriptionPatientInfo(source);
        }

        @Override
        public PrescriptionPatientInfo[] newArray(int size) {
            return new PrescriptionPatientInfo[size];
        }
    };

    /**
     * Java serialization compares this value when reading an instance back, so changing it makes
     * earlier serialized forms fail to load.
     */
    private static final long serialVersionUID = 2698039686330369513L;


    public String getRecord_id() {
        return record_id;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }


    public final static String OPERATE_PRESCRIPTIONPATIENTINFO_GET = "get";
    public final static String OPERATE_PRESCRIPTIONPATIENTINFO_SET = "set";


    /**
     * Only an exact match of this literal yields SEX_MAN; any other string, including null or one
     * with extra spaces, yields SEX_WOMAN.
     */
    public static int getParamGender(String gender){
        if ("男".equals(gender)) return CommonConstantDef.SEX_MAN;
        else return CommonConstantDef.SEX_WOMAN;
    }
    /**
     * The reverse of getParamGender: only SEX_MAN gives the literal that maps to SEX_MAN, and
     * every other code gives the second label.
     */
    public static String getGenderStr(int gender){
        if (gender == CommonConstantDef.SEX_MAN) return "男";
        else return "女";
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }
}
