/*
 * Drives an order payment as a chain of child activities keyed by request codes. An order event
 * stores the order's source, cost, id and card, then opens the channel picker (100). The chosen
 * channel either opens the card-verification screen (300) or goes straight to the presenter. A
 * presenter success either shows the result screen or launches the Ping++ checkout (200), whose
 * result is also handled here. The order and channel fields carry state between these steps, so
 * each later step relies on the earlier ones having filled them, and a ClosePaymentEvent finishes
 * the activity.
 */
package com.health.patient.newpayment.v.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.health.patient.IntentUtils;
import com.health.patient.newpayment.PaymentContract;
import com.health.patient.newpayment.event.GetOrderEvent;
import com.health.patient.newpayment.m.Payment;
import com.health.patient.newpayment.p.PaymentPresenterImpl;
import com.health.patient.newpaymentchannels.event.ClosePaymentEvent;
import com.health.patient.newpaymentchannels.m.Channel;
import com.health.patient.newpaymentchannels.v.activity.PaymentChannelActivity;
import com.health.patient.sendcardmsg.VerifyPayMsgInfoActivity;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.Order;
import com.seldafen.common.CommonConstantDef;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.MyDialogFactory;

/**
 * 功能：缴费
 */

public abstract class PaymentActivity extends PatientBaseActivity implements PaymentContract.PaymentView {
    private static final String TAG = PaymentActivity.class.getSimpleName();
    /**
     * Shared state for the request-code steps: the order fields come from GetOrderEvent, the
     * channel fields from the picker result, and mConfirmCode from the verification or picker
     * result.
     */
    protected String mOrderId;
    protected String mDealSrc;
    protected String mCost;
    protected String mCardId;
    protected String mChannelId;
    protected String mChannelType;
    protected String mConfirmCode;

    /**
     * A new presenter is created in onActivityResult on every OK result, so it exists before
     * getPaymentChannel or requestCardPayment call getPayment; it stays null until the first OK
     * result.
     */
    private PaymentContract.PaymentPresenter mPresenter;

    private Dialog mPaymengPromptDialog;
    private Dialog mWXInvalidDialog;

    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof GetOrderEvent) {
            // 获取Order对象信息
            Order order = ((GetOrderEvent) event).mOrder;
            mDealSrc = order.getDeal_src();
            mCost = order.getCost();
            mOrderId = order.getOrder_id();
            // An empty card id keeps any earlier mCardId rather than clearing it.
            if (!TextUtils.isEmpty(order.getCard_id())) {
                mCardId = order.getCard_id();
            }
            // Opens the channel picker, whose OK result comes back here as request code 100.
            gotoPaymentChannelActivity();
        } else if (event instanceof ClosePaymentEvent) {
            // 关闭本界面
            finish();
        } else {
            super.onEventMainThread(event);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A non-OK result, such as backing out of a child screen, is only logged and leaves this
        // activity open; the picker's back path closes it separately through ClosePaymentEvent.
        if (RESULT_OK == resultCode) {
            mPresenter = new PaymentPresenterImpl(this, this);
            //处理请求
            switch (requestCode) {
                case 100:
                    // 获取支付渠道成功
                    getPaymentChannel(data);
                    break;
                case 200:
                    // PingPayment支付结果
                    handlePingPaymentResults(data);
                    break;
                case 300:
                    // 医保卡支付验证码获取成功
                    requestCardPayment(data);
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }

        } else {
            Logger.e("resultCode = " + resultCode);
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void getPaymentSuccess(Payment payment) {
        // Branches on the channel type saved from the picker. Type "0" (card payment, already
        // confirmed with a code) goes straight to the result screen. Type "1" hands the returned
        // charge to the Ping++ checkout. An empty or other value is only logged.
        if (TextUtils.isEmpty(mChannelType)) {
            Logger.w("mChannelType is null");
        } else if (TextUtils.equals(mChannelType, "0")) {
            // 支付结果界面
            IntentUtils.gotoPaymentResultActivity(this, mOrderId, mDealSrc, mChannelType, mCost);
            finish();
        } else if (TextUtils.equals(mChannelType, "1")) {
            // 调起Ping++支付
            Intent intent = new Intent(this, com.pingplusplus.android.PaymentActivity.class);
            intent.putExtra(com.pingplusplus.android.PaymentActivity.EXTRA_CHARGE, payment.getCharge());
            // The checkout's outcome returns as request code 200 and is read by
            // handlePingPaymentResults.
            startActivityForResult(intent, 200);
        } else {
            Logger.w("Unknown payment channel");
        }
    }

    @Override
    public void getPaymentFailure(String error) {
        // Any presenter failure ends the whole payment flow after the message is shown.
        ToastUtil.getInstance(this).makeText(error);
        finish();
    }
    /**
     * 功能：转向支付渠道页
     */
    private void gotoPaymentChannelActivity() {

        // Passes the order's source, card id and cost, which the channel screen uses to load
        // channels and check the card balance.
        Intent intent = new Intent(this, PaymentChannelActivity.class);
        Bundle bd = new Bundle();
        bd.putString("deal_src", mDealSrc);
        bd.putString("card_id", mCardId);
        bd.putString("cost", mCost);

        intent.putExtras(bd);
        startActivityForResult(intent, 100);
    }

    /**
     * 功能：处理支付渠道选择结果
     *
     * @param intent 包含支付渠道等信息
     */
    private void getPaymentChannel(Intent intent) {
        // getExtras() is used without a null check, so the picker must return a bundle, and it
        // puts the chosen Channel under "channel".
        Channel channel = (Channel) intent.getExtras().getSerializable("channel");
        if (channel == null) {
            Logger.w(TAG, "channel is null");
        } else {
            mChannelId = channel.getChannelId();
            mChannelType = channel.getChannelType();

            // 1、医保支付
            if (TextUtils.equals(mChannelType, "0")) {
                // Maps the order source to the verification screen's cashier type: source "3"
                // gives "3", "4" gives "1", and any other non-empty source gives an empty type; an
                // empty source starts nothing and the flow stops here.
                if (!TextUtils.isEmpty(mDealSrc)) {
                    if (TextUtils.equals(mDealSrc, "3")) {
                        gotoVerifyPayMsgInfoActivity("3");
                    } else if (TextUtils.equals(mDealSrc, "4")) {
                        gotoVerifyPayMsgInfoActivity("1");
                    } else {
                        gotoVerifyPayMsgInfoActivity("");
                    }
                }

                // 2、ping++支付
            } else if (TextUtils.equals(mChannelType, "1")) {
                // 验证码
                mConfirmCode = intent.getExtras().getString("verify_msg");
                // No verification screen runs for this type, so mConfirmCode is whatever the
                // picker result carried under "verify_msg", possibly null.
                mPresenter.getPayment(mOrderId, mChannelId, mChannelType, mDealSrc, mCost, mConfirmCode);
            } else {
                Logger.w("unknow type");
            }
        }
    }

    /**
     * 功能PING++支付，处理支付返回结果
     *
     * @param intent
     */
    private void handlePingPaymentResults(Intent intent) {
        // The values are read from the checkout's result bundle under keys defined in
        // CommonConstantDef; extraMsg is only logged.
        String result = intent.getExtras().getString(CommonConstantDef.PING_BUNDLE_KEY_PAY_RESULT);
        String errorMsg = intent.getExtras().getString(CommonConstantDef.PING_BUNDLE_KEY_ERROR_MSG);
        int extraMsg = intent.getExtras().getInt(CommonConstantDef.PING_BUNDLE_KEY_EXTRA_MSG);
        Logger.d(TAG, "PING++ payment message: result: " + result + ", errorMsg: " + errorMsg + ", extraMsg: " + extraMsg);
        // Only the success value leads to the result screen; the invalid value shows the
        // app-missing dialog, and anything else, including a null result, shows the failure
        // prompt.
        if (TextUtils.equals(CommonConstantDef.PING_RESULT_BUNDLE_VALUE_SUCCESS, result)) {
            // 支付结果界面
            IntentUtils.gotoPaymentResultActivity(this, mOrderId, mDealSrc, mChannelType, mCost);
            finish();
        } else if (TextUtils.equals(CommonConstantDef.PING_RESULT_BUNDLE_VALUE_INVALID, result)) {
            // 未发现安装微信应用
            showWXInvalidDialog();
        } else {

            // 收银交易失败！有部分异常失败的情况
            showPaymengPrompt();
        }

    }


    /**
     * 功能:处理医保卡支付，验证码获取成功
     * @param data
     */
    private void requestCardPayment(Intent data) {
        // The verification screen returns the code under "verify_msg"; an empty code ends the flow
        // without sending a payment request.
        mConfirmCode = data.getExtras().getString("verify_msg");
        if (TextUtils.isEmpty(mConfirmCode)) {
            Logger.w("Card payment verification code is empty");
            finish();
        } else {
            mPresenter.getPayment(mOrderId, mChannelId, mChannelType, mDealSrc, mCost, mConfirmCode);
        }
    }


    private void showWXInvalidDialog() {
        // The dialog is built on the first call and reused; later calls only show it again.
        if (mWXInvalidDialog == null) {
            String title = getString(com.seldafen.R.string.common_dialog_title);
            String message = getString(com.galberex.center.R.string.wx_app_not_installed_prompt);
            String btnStr = getString(com.xbcx.library.R.string.dialog_i_know);
            mWXInvalidDialog = MyDialogFactory.getDialogFactory()
                    .showCommonDialog(this,
                            title,
                            message,
                            btnStr,
                            "",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mWXInvalidDialog.dismiss();
                                }
                            },
                            null);
        } else {
            mWXInvalidDialog.show();
        }

    }

    /**
     * The type comes from getPaymentChannel's source mapping, and "from_type" marks this as
     * payment by order id. The OK result returns as request code 300.
     */
    private void gotoVerifyPayMsgInfoActivity(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("cashier:card_id", mCardId);
        bundle.putString("from_type", "paymentByOrderId");
        bundle.putString("cashier:type", type);

        Intent intent = new Intent(this, VerifyPayMsgInfoActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 300);
    }

    /**
     * 功能：弹窗提示支付失败
     */
    public void showPaymengPrompt() {
        // The dialog is built lazily on the first call. Both buttons dismiss it and finish the
        // activity, so either choice ends the payment flow.
        if (mPaymengPromptDialog == null) {
            mPaymengPromptDialog = MyDialogFactory.getDialogFactory()
                    .showCommonDialog(PaymentActivity.this, getString(com.health.im.R.string.prompt), getString(com.galberex.center.R.string.dailog_payment_msg),
                            getString(com.evtario.appbase.R.string.common_cancel), getString(com.galberex.center.R.string.dailog_btn_retry),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mPaymengPromptDialog.dismiss();
                                    finish();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mPaymengPromptDialog.dismiss();

                                    finish();
                                }
                            }, 0, com.health.im.R.color.primary);
        }
        mPaymengPromptDialog.show();
    }

}
