/*
 * Shows one registration card as a list row. The constructor inflates the layout and looks up the
 * three child views once. setRegistrationCard can then be called again on a reused row, and it
 * keeps the card so getRegistrationCard returns whatever card the row shows now.
 */
package com.health.patient.registrationpeople.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evtario.patientbase.bean.RegistrationCard;
import com.galberex.center.R;
import com.seldafen.app.SNSItemView;

/**
 * Child row of the people list: the card number (or virtual card), the default mark and a mark when
 * selected.
 */
public class RegistrationCardItemView extends SNSItemView {

    private final TextView mCardNoView;

    private final View mDefaultView;

    private final View mSelectedView;

    private RegistrationCard mRegistrationCard;

    public RegistrationCardItemView(Context context) {
        super(context);
        // Inflating with this view as the root attaches the children, so the findViewById calls
        // below can reach them.
        LayoutInflater.from(context).inflate(R.layout.registration_card_item, this);
        mCardNoView = (TextView) findViewById(R.id.card_no);
        mDefaultView = findViewById(R.id.default_mark);
        mSelectedView = findViewById(R.id.selected_mark);
    }

    public void setRegistrationCard(RegistrationCard card) {
        mRegistrationCard = card;
        // TextUtils.isEmpty covers both null and "", so a card with no number shows the
        // virtual-card text. The card itself must not be null.
        if (TextUtils.isEmpty(card.getCard_no())) {
            mCardNoView.setText(R.string.registration_virtual_card);
        } else {
            mCardNoView.setText(mContext.getString(R.string.registration_card_no, card.getCard_no()));
        }
        // Both marks are set on every call, so a reused row never keeps the previous card's marks.
        mDefaultView.setVisibility(card.isDefault_card() ? VISIBLE : GONE);
        mSelectedView.setVisibility(card.isSelected() ? VISIBLE : GONE);
    }

    public RegistrationCard getRegistrationCard() {
        return mRegistrationCard;
    }
}
