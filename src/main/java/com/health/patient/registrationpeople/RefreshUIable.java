package com.health.patient.registrationpeople;

import com.evtario.patientbase.bean.PersonModel;

/**
 * A people page that loads its model and shows it.
 */
public interface RefreshUIable {

    void syncData();

    void refreshUI(PersonModel personModel);
}
