/*
 * Collects what identifies a patient and hands it to the subclass's query(). The
 * registration-person fragment, added once into the container, calls queryByRegistrationPeople
 * with a card id and a patient id. The four input buttons and the scanner view go through onClick,
 * which reads the matching input. Every path keeps the same order: startQuery sets the type and
 * nulls all ids, the path stores its own ids, the subclass reports its event, and then query()
 * runs. This way query() sees only the ids of the current mode.
 */
package com.health.patient.query;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.MyDialogFactory;

/**
 * Hospital-info query screen: the registration-person query (QueryInfoByRegistrationPeopleFragment)
 * and one input panel per other mode. Each mode sets the query type and its own ids, reports its
 * event and calls query().
 */
public abstract class AbstractQueryHospitalInfoActivity extends PatientBaseActivity implements
        QueryInfoByRegistrationPeopleFragment.QueryInfoByRegistrationPeopleListener, View.OnClickListener {

    /**
     * The ids each type fills: 1 sets mCardId and mPersonId, 2 and 6 set mHospitalNumber, 3 sets
     * mSerialNumber, 4 sets mPhoneNumber, and 5 sets mCardId.
     */
    public static final String QUERY_TYPE_REGISTRATION_PEOPLE = "1";
    public static final String QUERY_TYPE_HOSPITAL_NUMBER = "2";
    public static final String QUERY_TYPE_SERIAL_NUMBER = "3";
    public static final String QUERY_TYPE_PHONE_NUMBER = "4";
    /** The ID-card number travels as the card id. */
    public static final String QUERY_TYPE_ID_NUMBER = "5";
    /** The scanned code is the hospital number. */
    public static final String QUERY_TYPE_SCANNER = "6";

    /**
     * The current query's type and ids. After startQuery, only the fields of the current mode are
     * non-null.
     */
    protected String mQueryType;
    protected String mCardId;
    protected String mPersonId;
    protected String mHospitalNumber;
    protected String mSerialNumber;
    protected String mPhoneNumber;
    protected long   mLastTime;

    /**
     * Used as the title text in onCreate.
     */
    protected abstract String getCustomTitle();

    public abstract void query();

    protected abstract void reportScannerViewClickEvent();

    protected abstract void reportQueryByHospitalAndIDNumberEvent();

    protected abstract void reportQueryInfoByHospitalAndPhoneNumberEvent();

    protected abstract void reportQueryByHospitalAndSerialNumberEvent();

    protected abstract void reportQueryByHospitalNumberEvent();

    protected abstract void reportQueryByRegistrationPeopleEvent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_hospital_info);
        decodeSystemTitle(getCustomTitle(), backClickListener);
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            // When the extra is missing, the query-report origin (0) is assumed.
            int fromType = getIntent().getIntExtra("fromType", QueryHospitalInfoConfig.FROM_TYPE_QUERY_REPORT);
            getFragmentManager().beginTransaction().add(R.id.query_fragment_container,
                    QueryInfoByRegistrationPeopleFragment.newInstance(fromType)).commit();
        }
        // scanner_view is registered here too, and onClick's final else branch is what handles it.
        for (int id : new int[]{R.id.query_by_hospital_number, R.id.query_by_serial_number,
                R.id.query_by_phone_number, R.id.query_by_id_number, R.id.scanner_view}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void queryByRegistrationPeople(String cardId, String patientId) {
        // startQuery must run first because it nulls mCardId and mPersonId. Setting them before
        // would wipe them.
        startQuery(QUERY_TYPE_REGISTRATION_PEOPLE);
        mCardId = cardId;
        mPersonId = patientId;
        reportQueryByRegistrationPeopleEvent();
        query();
    }

    @Override
    public void showPromptDialog(String message) {
        // A one-button dialog: the second button text is empty and no listeners are given.
        MyDialogFactory.getDialogFactory().showCommonDialog(this, getString(R.string.prompt), message,
                getString(R.string.dialog_i_know), "", null, null);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.query_by_hospital_number) {
            String input = readInput(R.id.hospital_number_input);
            // An empty input ends the click with no type change, report or query, so the previous
            // query's state is kept.
            if (input == null) return;
            startQuery(QUERY_TYPE_HOSPITAL_NUMBER);
            mHospitalNumber = input;
            reportQueryByHospitalNumberEvent();
        } else if (id == R.id.query_by_serial_number) {
            String input = readInput(R.id.serial_number_input);
            if (input == null) return;
            startQuery(QUERY_TYPE_SERIAL_NUMBER);
            mSerialNumber = input;
            reportQueryByHospitalAndSerialNumberEvent();
        } else if (id == R.id.query_by_phone_number) {
            String input = readInput(R.id.phone_number_input);
            if (input == null) return;
            startQuery(QUERY_TYPE_PHONE_NUMBER);
            mPhoneNumber = input;
            reportQueryInfoByHospitalAndPhoneNumberEvent();
        } else if (id == R.id.query_by_id_number) {
            String input = readInput(R.id.id_number_input);
            if (input == null) return;
            startQuery(QUERY_TYPE_ID_NUMBER);
            // The ID-card number shares mCardId with the registration-person query. Only
            // mQueryType (5 versus 1) tells them apart.
            mCardId = input;
            reportQueryByHospitalAndIDNumberEvent();
        } else {
            // Scanner stand-in: the code is typed instead of read by the camera.
            String input = readInput(R.id.scanner_code_input);
            if (input == null) return;
            startQuery(QUERY_TYPE_SCANNER);
            // The scanned code fills the same field as a hospital-number query. Type 6 versus 2 is
            // the only difference.
            mHospitalNumber = input;
            reportScannerViewClickEvent();
        }
        // Reached only after one branch has stored a valid input.
        query();
    }

    /** The trimmed text of an input, or null (with a toast) when it is empty. */
    private String readInput(int inputId) {
        // The text is trimmed, so "  " counts as empty and " 123 " becomes "123".
        String input = ((EditText) findViewById(inputId)).getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
            ToastUtil.getInstance(this).makeText(R.string.query_input_empty);
            return null;
        }
        return input;
    }

    /** Sets the query type and clears the ids an earlier query left. */
    private void startQuery(String queryType) {
        mQueryType = queryType;
        // A chained assignment nulls all five ids, so values from an earlier mode can't leak into
        // this query.
        mCardId = mPersonId = mHospitalNumber = mSerialNumber = mPhoneNumber = null;
    }
}
