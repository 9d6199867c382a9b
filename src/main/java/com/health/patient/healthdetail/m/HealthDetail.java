package com.health.patient.healthdetail.m;

import com.evtario.appbase.bean.Info;

import java.util.ArrayList;
import java.util.List;

/**
 * A record's detail: the patient rows and the info rows, each shown as one card.
 */
public class HealthDetail {

    private List<Info> patient_list = new ArrayList<>();

    private List<Info> info_list = new ArrayList<>();

    public List<Info> getPatient_list() {
        return patient_list;
    }

    public void setPatient_list(List<Info> patient_list) {
        this.patient_list = patient_list;
    }

    public List<Info> getInfo_list() {
        return info_list;
    }

    public void setInfo_list(List<Info> info_list) {
        this.info_list = info_list;
    }
}
