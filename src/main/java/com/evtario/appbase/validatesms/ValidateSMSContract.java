/*
 * Gathers the contract for SMS code verification: string codes for the business purpose of a code,
 * and the view, presenter, interactor and listener interfaces of that flow. The presenter takes a
 * mobile number, one of these codes as bus_type, and the entered code. The interactor takes the
 * same three values plus an HttpRequestListener that reports success or failure. The view has
 * result and progress callbacks.
 */
package com.evtario.appbase.validatesms;

public class ValidateSMSContract {

    /**
     * Private, so the class can't be instantiated and serves only as a holder for constants and
     * interfaces.
     */
    private ValidateSMSContract(){}

    /**
     * Values are decimal strings from "0" to "17", each distinct, and are passed as bus_type.
     */
    public static final String MESSAGE = "0";
    public static final String PATIENT_REGISTER = "1";
    public static final String PATIENT_RESET_PASSWORD = "2";
    public static final String DOCTOR_REGISTER = "3";
    public static final String DOCTOR_RESET_PASSWORD = "4";
    public static final String BIND_CARD ="5";
    public static final String REGISTER_APPOINTMENT ="6";
    public static final String REGISTER_PAYMENT ="7";
    public static final String ONLINE_PAYMENT ="8";
    public static final String BIND_PERSON ="9";
    public static final String APPOINTMENT_PAYMENT ="10";
    public static final String GET_MEDICAL_EXAM_REPORT ="11";
    public static final String ACTIVITY_REGISTER ="12";
    public static final String INPATIENT_APPOINMENT_EXAM ="13";
    public static final String INPATIENT_APPOINMENT_AMBULANCE ="14";
    public static final String INPATIENT_APPOINMENT_BED ="15";
    public static final String PATIENT_WECHAT_REGISTER ="16";
    public static final String PATIENT_91PANTAO_REGISTER ="17";


    public interface HttpRequestListener {
        void onRequestValidateSMSSuccess(String response);
        void onRequestValidateSMSFailure(String err);
    }


    public interface ValidateSMSView{
         void validateSMSSuccess(String response);
         void validateSMSFailure(String err);
        void showProgress();
        void hideProgress();
    }

    public interface ValidateSMSInteractor{
        void validateSMS(String mobile, String bus_type, String verify_code,HttpRequestListener httpRequestListener);
    }

    public interface ValidateSMSPresenter{
        void validateSMS(String mobile, String bus_type, String verify_code);
    }
}
