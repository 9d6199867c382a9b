/*
 * A patient person that can travel in a Parcel, with the list of cards it owns. Equality goes by
 * id only. The virtual-card check walks the cards for any card number. The Parcel constructor
 * reads the fields back in the exact order that writeToParcel writes them.
 */
package com.evtario.patientbase.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;
import java.util.Objects;

/**
 * A registration person (patient) of the user with the cards in card_info.
 */
public class Person implements Parcelable {

    private String id;

    private String patient_name;

    private List<RegistrationCard> card_info;

    private boolean selected;

    public Person() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPatient_name() {
        return patient_name;
    }

    public void setPatient_name(String patient_name) {
        this.patient_name = patient_name;
    }

    public List<RegistrationCard> getCard_info() {
        return card_info;
    }

    public void setCard_info(List<RegistrationCard> card_info) {
        this.card_info = card_info;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * True when the person has cards and none of them carries a card number.
     */
    public boolean isOnlyHaveVirtualCard() {
        // A person with a null or empty card list counts as not only virtual.
        if (card_info == null || card_info.isEmpty()) {
            return false;
        }
        for (RegistrationCard card : card_info) {
            // TextUtils.isEmpty treats both null and "" as no card number, so the first card with
            // a number gives false.
            if (!TextUtils.isEmpty(card.getCard_no())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Persons are equal by id, so a stored copy finds its counterpart in a freshly loaded list.
     */
    @Override
    public boolean equals(Object o) {
        // Only the id is compared: name, cards and selected are ignored, and two persons with null
        // ids are equal.
        return o instanceof Person && Objects.equals(id, ((Person) o).id);
    }

    @Override
    public int hashCode() {
        // Hashes the same id that equals compares, so equal persons land in the same hash bucket.
        return Objects.hashCode(id);
    }

    /**
     * Reads in the same order as writeToParcel: id, name, cards, then the selected byte.
     */
    protected Person(Parcel in) {
        id = in.readString();
        patient_name = in.readString();
        // Gives null when the list was written as null, so card_info may stay null after a round
        // trip.
        card_info = in.createTypedArrayList(RegistrationCard.CREATOR);
        selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(patient_name);
        dest.writeTypedList(card_info);
        // The boolean travels as a byte, 1 or 0.
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Person> CREATOR = new Creator<Person>() {
        @Override
        public Person createFromParcel(Parcel in) {
            return new Person(in);
        }

        @Override
        public Person[] newArray(int size) {
            return new Person[size];
        }
    };
}
