package com.health.patient.registrationpeople.add;

/**
 * Implemented by the host of the people list: starts adding a person.
 */
public interface AddRegistrationPeopleListener {

    void addRegistrationPeople();
}
