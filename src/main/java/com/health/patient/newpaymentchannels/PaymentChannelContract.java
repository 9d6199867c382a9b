package com.health.patient.newpaymentchannels;

import com.health.patient.newpaymentchannels.m.ChannelList;

/**
 * Loads the channels an order of a deal source can be paid through.
 */
public interface PaymentChannelContract {

    interface PaymentChannelView {
        void showProgress();

        void hideProgress();

        void getPaymentChannelSuccess(ChannelList list);

        void getPaymentChannelFailure(String error);
    }

    interface PaymentChannelPresenter {
        void getPaymentChannel(String dealSrc, String cardId);
    }
}
