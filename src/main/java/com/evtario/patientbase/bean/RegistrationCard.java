/*
 * A registration card that can travel in a Parcel. Person parcels its card list through CREATOR.
 * The fields are written and read in the same fixed order, with the two booleans as bytes.
 * RegistrationCard defines no equals, so lists of cards compare them by identity.
 */
package com.evtario.patientbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One registration (visiting) card of a person. A card without card_no is a virtual card.
 */
public class RegistrationCard implements Parcelable {

    private String card_id;

    private String person_id;

    private String name;

    private String card_no;

    /**
     * False until set, and it travels in the parcel like the other fields.
     */
    private boolean default_card;

    /**
     * The selection state is also parcelled, so a card keeps its selected mark across a round
     * trip.
     */
    private boolean selected;

    public RegistrationCard() {
    }

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getPerson_id() {
        return person_id;
    }

    public void setPerson_id(String person_id) {
        this.person_id = person_id;
    }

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

    public boolean isDefault_card() {
        return default_card;
    }

    public void setDefault_card(boolean default_card) {
        this.default_card = default_card;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * The order must match writeToParcel: card_id, person_id, name, card_no, default_card,
     * selected.
     */
    protected RegistrationCard(Parcel in) {
        card_id = in.readString();
        person_id = in.readString();
        name = in.readString();
        card_no = in.readString();
        default_card = in.readByte() != 0;
        selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(card_id);
        dest.writeString(person_id);
        dest.writeString(name);
        dest.writeString(card_no);
        // Each boolean is written as 1 or 0 and read back as true when the byte is not 0.
        dest.writeByte((byte) (default_card ? 1 : 0));
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Person through createTypedArrayList to rebuild its card list.
     */
    public static final Creator<RegistrationCard> CREATOR = new Creator<RegistrationCard>() {
        @Override
        public RegistrationCard createFromParcel(Parcel in) {
            return new RegistrationCard(in);
        }

        @Override
        public RegistrationCard[] newArray(int size) {
            return new RegistrationCard[size];
        }
    };
}
