package com.evtario.appbase.event;

/**
 * Posted when a gender (男 or 女) is chosen.
 */
public class UpdateGenderEvent {
    public final String mGender;

    public UpdateGenderEvent(String gender) {
        mGender = gender;
    }
}
