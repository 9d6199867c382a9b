/*
 * Lists the payment channels for an order and returns the one the user taps. The caller's deal
 * source, card id and cost are read once the layout is set, and the presenter loads channels for
 * that source and card. The loaded list is then shown as a card in a MaterialListView. Tapping a
 * card-payment channel first checks its balance against the cost, and a passing tap returns the
 * Channel with RESULT_OK and finishes. Leaving by back or doBack posts ClosePaymentEvent, so the
 * payment screen that started this one also closes.
 */
package com.health.patient.newpaymentchannels.v.activity;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.dexafree.materialList.card.Card;
import com.dexafree.materialList.card.provider.ListCardProvider;
import com.dexafree.materialList.view.MaterialListView;
import com.health.patient.newpaymentchannels.PaymentChannelContract;
import com.health.patient.newpaymentchannels.event.ClosePaymentEvent;
import com.health.patient.newpaymentchannels.m.Channel;
import com.health.patient.newpaymentchannels.m.ChannelList;
import com.health.patient.newpaymentchannels.p.PaymentChannelPresenterImpl;
import com.health.patient.newpaymentchannels.v.PaymentChannelAdapter;
import com.health.patient.newpaymentchannels.v.PaymentChannelItemView;
import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.seldafen.util.EventBusUtils;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

import java.util.List;

/**
 * 功能：支付渠道资讯页
 */

public class PaymentChannelActivity extends PatientBaseActivity implements PaymentChannelContract.PaymentChannelView {

    @BindView(R.id.counseling_price_settings_view)
    MaterialListView mListView;

    @BindView(R.id.no_payment)
    TextView noPayment;
    private String mCardId;
    private String mDealSrc;
    private String mCost;
    private PaymentChannelContract.PaymentChannelPresenter mPresenter;

    private final AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
            // Only taps on channel rows count, and the channel is read from the row view rather
            // than from the adapter position.
            if (PaymentChannelItemView.class.isInstance(view)) {
                PaymentChannelItemView piv = (PaymentChannelItemView) view;
                Channel channel = piv.getData();
                // Type "0" is card payment and is blocked with a toast when the balance check
                // fails; other types skip the check.
                if (TextUtils.equals(channel.getChannelType(), "0")) {
                    if (!isBalanceAdequateWithMedicalCard(channel)) {
                        ToastUtil.getInstance(PaymentChannelActivity.this).makeText(R.string.toast_balance);
                        return;
                    }
                }
                android.content.Intent intent = new android.content.Intent();
                android.os.Bundle bundle = new android.os.Bundle();
                // The caller reads this under the key "channel" in its request-code-100 branch.
                bundle.putSerializable("channel", channel);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    };

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_channel);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        analysisBundleExtras();
        initData();
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void getPaymentChannelSuccess(ChannelList list) {
        List<Channel> channels = list.getChannelList();
        buildPaymentChannelListCard(channels);
    }

    @Override
    public void getPaymentChannelFailure(String error) {
        ToastUtil.getInstance(this).makeText(error);
    }

    @Override
    public void onBackPressed() {
        // The back key also tells the payment screen to close, because that screen only logs a
        // canceled result and would otherwise stay open.
        super.onBackPressed();
        EventBusUtils.postEventBus(new ClosePaymentEvent());
    }

    /**
     * 功能：解析传递过来的Bundle参数
     */
    private void analysisBundleExtras() {
        android.os.Bundle bundle = getIntent().getExtras();
        // With no extras the fields stay null, and the channel request is still sent with a null
        // source and card.
        if (bundle == null) {
            Logger.e("bundle is null");
        } else {
            mDealSrc = bundle.getString("deal_src");
            mCardId = bundle.getString("card_id");
            mCost = bundle.getString("cost");
        }
    }

    /**
     * 功能：实现界面返回功能
     */
    public void doBack(android.view.View view) {
        EventBusUtils.postEventBus(new ClosePaymentEvent());
        finish();
    }

    /**
     * 功能：初始化数据
     */
    private void initData() {
        // The presenter is created here and used only by syncData; its success and failure
        // callbacks come back to the view methods above.
        mPresenter = new PaymentChannelPresenterImpl(this, this);
        syncData();
    }

    /**
     * 功能：从Server获取数据
     */
    private void syncData() {
        mPresenter.getPaymentChannel(mDealSrc, mCardId);
    }

    /**
     * 功能：构建Card卡
     *
     * @param data
     */
    public void buildPaymentChannelListCard(List<Channel> data) {
        // Each call adds a new card to the list view rather than replacing an earlier one.
        Card card = initPaymentChannelListCard();
        setPaymentChannelListCard((ListCardProvider) card.getProvider(), data);
        mListView.getAdapter().add(card, false);
    }

    /**
     * 功能：创建一个Card卡
     *
     * @return
     */
    private Card initPaymentChannelListCard() {

        PaymentChannelAdapter adapter = new PaymentChannelAdapter(this);

        ListCardProvider listCardProvider = new Card.Builder(this)
                .withProvider(new ListCardProvider())
                .setLayout(R.layout.card_payment_channel_items)
                .setAdapter(adapter)
                .setOnItemClickListener(mOnItemClickListener);
        return listCardProvider.endConfig().build();
    }

    /**
     * 功能：检查医保卡余额是否足够支付
     *
     * @param channel 医保支付的渠道详细
     */
    private boolean isBalanceAdequateWithMedicalCard(Channel channel) {
        // Returns true only when both strings parse and the balance is strictly greater than the
        // cost. For example, balance "50" with cost "50" fails, and "50.5" with "50" passes. An
        // empty or unparsable value also gives false.
        boolean isBalanceAdequate = false;
        try {
            if (!TextUtils.isEmpty(channel.getMoney()) && !TextUtils.isEmpty(mCost)) {
                float cardBalance = Float.parseFloat(channel.getMoney());
                float minConsumption = Float.parseFloat(mCost);
                if (cardBalance > minConsumption) {
                    isBalanceAdequate = true;
                }
            }
        } catch (NumberFormatException ex) {
            Logger.w("money conversion exception");
        }
        return isBalanceAdequate;
    }


    /**
     * The provider's adapter must be a PaymentChannelAdapter, as initPaymentChannelListCard sets
     * it; a null list leaves the rows unchanged.
     */
    public void setPaymentChannelListCard(@NonNull ListCardProvider listCardProvider,
                                          @NonNull List<Channel> data) {
        ((PaymentChannelAdapter) (listCardProvider.getAdapter())).alertData(data);

    }

}
