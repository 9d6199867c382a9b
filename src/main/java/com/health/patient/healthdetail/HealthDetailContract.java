/*
 * Pairs the detail page's view callbacks with a presenter that loads one record by id and type.
 * The view receives either a detail or a failure message.
 */
package com.health.patient.healthdetail;

import com.health.patient.healthdetail.m.HealthDetail;

/**
 * Contract for one health record's detail page.
 */
public class HealthDetailContract {

    public interface HealthDetailView {

        void showProgress();

        void hideProgress();

        void getHealthDetailSuccess(HealthDetail healthDetail);

        void getHealthDetailFailure(String failure);
    }

    public interface HealthDetailPresenter {

        void getHealthDetail(String id, String type);
    }
}
