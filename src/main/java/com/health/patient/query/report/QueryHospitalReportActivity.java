/*
 * Runs the inpatient detail query: query builds a web page URL from the chosen query type and
 * whichever of card id, person id, hospital number, serial number and phone number are filled in,
 * then opens it in a web view under the inpatient detail title. The statistics hooks each pass
 * mLastTime to the report and then set it to the current time, so the next report is measured from
 * this one.
 */
package com.health.patient.query.report;

import android.text.TextUtils;

import com.health.patient.query.AbstractQueryHospitalInfoActivity;
import com.health.patient.util.PatientUtil;
import com.evtario.patientbase.PatientUiUtils;
import com.evtario.statistics.StatisticsUtils;
import com.galberex.center.R;
import com.seldafen.util.SystemFunction;

public class QueryHospitalReportActivity extends
        AbstractQueryHospitalInfoActivity {

    @Override
    protected String getCustomTitle() {
        return getString(R.string.galberex_title_inpatient_detail);
    }

    @Override
    public void query() {
            // The base URL depends on whether the app is in card-only mode.
            String url = SystemFunction.getInpatientDetailUrl(PatientUtil.isOnlyShowCards(this));
            String title = getString(R.string.galberex_title_inpatient_detail);
            gotoWebViewActivity(url, title, mQueryType, mCardId, mPersonId, mHospitalNumber, mSerialNumber, mPhoneNumber);
    }
    /**
     * 加载住院列表的信息
     *
     * @param url 连接的url
     * @param title 连接头部的title
     * @param queryType 查询的方式
     * @param cardId 病人信息卡的id
     * @param personId 注册人的id
     * @param inPatientNo 住院病号
     * @param depositFlowNo 住院交易流水号
     * @param mobile 手机号
     */
    private void gotoWebViewActivity(String url, String title, String queryType, String cardId, String personId, String inPatientNo, String depositFlowNo, String mobile) {
        // queryType is always appended, and each other value only when it is non-empty, as given.
        // Example: url u, queryType 1, cardId c7 and the rest empty gives
        // u?&queryType=1&cardId=c7.
        StringBuilder stringBuilder = new StringBuilder(url);
        stringBuilder.append("?&queryType=" + queryType);
        if (!TextUtils.isEmpty(cardId)) {//拼接就诊卡id
            stringBuilder.append("&cardId=" + cardId);
        }
        if (!TextUtils.isEmpty(personId)) {//拼接就诊人id
            stringBuilder.append("&personId=" + personId);
        }
        if (!TextUtils.isEmpty(inPatientNo)) {//拼接就诊号
            stringBuilder.append("&inPatientNo=" + inPatientNo);
        }
        if (!TextUtils.isEmpty(depositFlowNo)) {//拼接住院流水号
            stringBuilder.append("&depositFlowNo=" + depositFlowNo);
        }
        if (!TextUtils.isEmpty(mobile)) {//拼接手机号
            stringBuilder.append("&mobile=" + mobile);
        }
        PatientUiUtils.gotoWebViewActivity(this, title, stringBuilder.toString());
    }

    @Override
    protected void reportScannerViewClickEvent() {
        // The QR-code scan has its own statistics event; mLastTime is passed before it is reset.
        StatisticsUtils.reportViewMedicalReportQRCodeQuery(this, mLastTime);
        mLastTime = System.currentTimeMillis();
    }

    @Override
    protected void reportQueryByHospitalAndIDNumberEvent() {
        // Every button-driven query type reports the same medical-report event through this one
        // helper.
        reportQueryReportByButtonEvent();
    }

    @Override
    protected void reportQueryInfoByHospitalAndPhoneNumberEvent() {
        reportQueryReportByButtonEvent();
    }

    @Override
    protected void reportQueryByHospitalAndSerialNumberEvent() {
        reportQueryReportByButtonEvent();
    }

    @Override
    protected void reportQueryByHospitalNumberEvent() {
        reportQueryReportByButtonEvent();
    }

    @Override
    protected void reportQueryByRegistrationPeopleEvent() {
        reportQueryReportByButtonEvent();
    }

    private void reportQueryReportByButtonEvent() {
        StatisticsUtils.reportViewMedicalReportQuery(this, mLastTime);
        mLastTime = System.currentTimeMillis();
    }
}
