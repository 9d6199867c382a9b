/*
 * Shows the result rows for one order. onCreate reads the order_id extra, shows a loading view and
 * asks EvtarioHttpRequestUtil for that order's result. On success, the list under data is parsed
 * into Info rows and handed to the SectionAdapter behind the ListView. On failure, the server's
 * message is toasted. Both callbacks dismiss the loading view first.
 */
package com.health.patient.paymentresult.v;

import android.os.Bundle;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.bean.Info;
import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.ToastUtil;

/**
 * 功能：支付结果
 * Shows the server's result rows for the order in extra order_id.
 */
public class PaymentResultActivity extends PatientBaseActivity {

    private SectionAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_result);
        decodeSystemTitle(R.string.payment_result_title, backClickListener);
        // The adapter is attached before the request starts, so the success callback only has to
        // fill it.
        mAdapter = new SectionAdapter(this);
        ((ListView) findViewById(R.id.payment_result_list)).setAdapter(mAdapter);
        showLoadingView();
        new EvtarioHttpRequestUtil(this).getPaymentResult(getIntent().getStringExtra("order_id"),
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        dismissLoadingView();
                        JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
                        // A reply without data leaves the list empty rather than failing.
                        if (data != null) {
                            mAdapter.alertData(JSON.parseArray(data.getString("list"), Info.class));
                        }
                    }

                    @Override
                    public boolean onFailure(int code, String message) {
                        dismissLoadingView();
                        ToastUtil.getInstance(PaymentResultActivity.this).makeText(message);
                        return true;
                    }
                });
    }
}
