package com.evtario.patientbase.bean;

import java.util.List;

/**
 * The user's registration persons as the server answers them.
 */
public class PersonModel {

    private List<Person> person_array;

    public List<Person> getPerson_array() {
        return person_array;
    }

    public void setPerson_array(List<Person> person_array) {
        this.person_array = person_array;
    }
}
