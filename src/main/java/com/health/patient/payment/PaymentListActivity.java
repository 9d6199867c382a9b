/*
 * Lists the user's payments and turns a payment's action into the payment flow inherited from
 * PaymentActivity. onCreate builds the screen and asks PaymentPresenterImpl for the first page of
 * payments of all types. The presenter answers through updatePaymentSuccess or updatePaymentFail.
 * Each success rebuilds the panel from data.list, with one PaymentItemView per payment. A
 * PaymentEvent arriving on the main thread is turned into an Order and reposted as a
 * GetOrderEvent. Any other event goes to the parent's handler.
 */
package com.health.patient.payment;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.bean.Order;
import com.evtario.patientbase.bean.Payment;
import com.galberex.center.R;
import com.health.patient.newpayment.event.GetOrderEvent;
import com.health.patient.newpayment.v.activity.PaymentActivity;
import com.seldafen.common.CommonConstantDef;
import com.seldafen.util.EventBusUtils;
import com.seldafen.util.ToastUtil;

import java.util.List;

/**
 * 功能：缴费列表（启动页）
 * Shows the user's payments; a payment's action button pays its order through PaymentActivity.
 */
public class PaymentListActivity extends PaymentActivity implements PaymentView {

    /**
     * The page size is sent with the list request. onCreate asks only for the default page index,
     * so at most this many payments are requested.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Holds one PaymentItemView per payment and is rebuilt from scratch on each successful
     * response.
     */
    private LinearLayout mPaymentPanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_list);
        decodeSystemTitle(R.string.payment_list_title, backClickListener);
        mPaymentPanel = (LinearLayout) findViewById(R.id.payment_list);
        // Type 0: payments of every type, first page.
        new PaymentPresenterImpl(this, this).getPaymentListV2(0, CommonConstantDef.DEFAULT_PAGE_INDEX, PAGE_SIZE, true);
    }

    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof PaymentEvent) {
            Payment p = ((PaymentEvent) event).mPayment;
            // The payment is not paid here. Its order id, deal source, cost and card id become an
            // Order, which is reposted as a GetOrderEvent for the payment flow to pick up.
            EventBusUtils.postEventBus(new GetOrderEvent(
                    new Order(p.getOrder_id(), p.getDeal_src(), p.getCost(), p.getCard_id())));
        } else {
            // Events other than PaymentEvent keep the parent's handling.
            super.onEventMainThread(event);
        }
    }

    @Override
    public void updatePaymentSuccess(String result) {
        JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
        // A body without a data object gives a null list instead of an exception.
        List<Payment> payments = data == null ? null : JSON.parseArray(data.getString("list"), Payment.class);
        // Clearing first means a repeated success does not duplicate rows. A null list leaves the
        // panel empty.
        mPaymentPanel.removeAllViews();
        if (payments != null) {
            for (Payment payment : payments) {
                mPaymentPanel.addView(new PaymentItemView(this, payment));
            }
        }
    }

    @Override
    public void updatePaymentFail(int type, String error) {
        // The failure type is ignored; only the message is shown as a toast.
        ToastUtil.getInstance(this).makeText(error);
    }
}
