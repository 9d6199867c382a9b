package com.health.patient.payment;

/**
 * Loads a page of the user's payments; type 0 means all types.
 */
public interface PaymentPresenter {

    void getPaymentList(int type, int pageIndex, int pageSize, boolean showProgress);

    void getPaymentListV2(int type, int pageIndex, int pageSize, boolean showProgress);
}
