/*
 * The group row of the people list. It inflates its layout into itself and keeps the name and
 * selection-mark views. setPerson rebinds both, so a recycled row fully shows its new person.
 */
package com.health.patient.registrationpeople.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evtario.patientbase.bean.Person;
import com.galberex.center.R;
import com.seldafen.app.SNSItemView;

/**
 * Group row of the people list: the person's name and a mark when selected.
 */
public class PersonItemView extends SNSItemView {

    private final TextView mNameView;

    private final View mSelectedView;

    private Person mPerson;

    public PersonItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.registration_person_item, this);
        mNameView = (TextView) findViewById(R.id.person_name);
        mSelectedView = findViewById(R.id.selected_mark);
    }

    public void setPerson(Person person) {
        // Kept so getPerson returns the person this row last showed.
        mPerson = person;
        mNameView.setText(person.getPatient_name());
        // GONE rather than INVISIBLE, so an unselected row keeps no space for the mark.
        mSelectedView.setVisibility(person.isSelected() ? VISIBLE : GONE);
    }

    public Person getPerson() {
        return mPerson;
    }
}
