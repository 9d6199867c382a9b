package com.evtario.appbase.event;

/**
 * Posted when a birthday is chosen: the birth date "year-month-day" and the age it gives.
 */
public class UpdateAgeEvent {
    public final String mBirth;
    public final int mAge;

    public UpdateAgeEvent(String birth, int age) {
        mBirth = birth;
        mAge = age;
    }
}
