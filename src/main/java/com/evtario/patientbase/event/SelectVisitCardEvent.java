package com.evtario.patientbase.event;

import com.evtario.patientbase.bean.RegistrationCard;

/**
 * Posted when the user picks a registration card from the card list.
 */
public class SelectVisitCardEvent {

    public final RegistrationCard mCard;

    public SelectVisitCardEvent(RegistrationCard card) {
        mCard = card;
    }
}
