package com.health.patient.registrationpeople;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.PersonModel;
import com.galberex.center.R;
import com.health.patient.IntentUtils;
import com.health.patient.registrationpeople.add.AddRegistrationPeopleListener;
import com.health.patient.registrationpeople.selectpeople.SelectRegistrationPeopleFragment;
import com.health.patient.registrationpeople.setdefault.SetDefaultRegistrationCardFragment;

/**
 * Hosts the people list (extra "type" 4: select a person) and, from its title's right button, the
 * set-default-card page. Both pages share the people model kept here.
 */
public class RegistrationPeopleActivity extends PatientBaseActivity implements AddRegistrationPeopleListener,
        SetDefaultRegistrationCardFragment.SetDefaultRegistrationCardListener {

    private PersonModel mPersonModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_people);
        if (savedInstanceState == null) {
            showFragment(SelectRegistrationPeopleFragment.newInstance(getExtras()), false);
        }
    }

    private Bundle getExtras() {
        return getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
    }

    private void showFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    /**
     * Opens the set-default page over the current model; the people list comes back on back.
     */
    public void gotoSetDefaultRegistrationCardFragment() {
        showFragment(SetDefaultRegistrationCardFragment.newInstance(getExtras()), true);
    }

    /**
     * Back to the people list, which reloads the model (the stand-in holds the saved default).
     */
    @Override
    public void gotoDisplayRegistrationPeopleFragment(Bundle bundle) {
        getFragmentManager().popBackStack();
    }

    @Override
    public void addRegistrationPeople() {
        IntentUtils.gotoSelectRegistrationCardUI(this, getExtras());
    }

    public PersonModel getPersonModel() {
        return mPersonModel;
    }

    public void setPersonModel(PersonModel personModel) {
        mPersonModel = personModel;
    }
}
