/*
 * Shows one payment channel as an icon and a name inflated from payment_channel_item. setData
 * stores the channel and redraws the row, and getData hands the same channel back to the list's
 * click handler.
 */
package com.health.patient.newpaymentchannels.v;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.health.patient.newpaymentchannels.m.Channel;
import com.peachvalley.utils.ImageUtils;
import com.galberex.center.R;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.Logger;

/**
 * 功能：支付渠道条目
 */

public class PaymentChannelItemView extends SNSItemView {
    private final String TAG = getClass().getSimpleName();

    @BindView(R.id.payment_icon)
    ImageView payment_icon;
    @BindView(R.id.payment_name)
    TextView payment_name;

    private Channel mChannel;



    public PaymentChannelItemView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // The layout must be inflated into this view before initButterKnife so that payment_icon
        // and payment_name can be found.
        LayoutInflater.from(getContext()).inflate(R.layout.payment_channel_item, this);
        initButterKnife();
    }

    public void setData(Channel data) {
        mChannel = data;
        setUI();
    }

    public void setUI() {
        // A null channel leaves the previous icon and text on screen.
        if (mChannel == null) {
            Logger.e(TAG, "mCounselingPriceInfo is null!");
            return;
        }
        // An empty URL or name clears the previous icon or text, which matters when a row is
        // recycled.
        if (TextUtils.isEmpty(mChannel.getIconURL())) {
            Logger.w(TAG, "icon url is null!");
            payment_icon.setImageResource(com.health.im.R.drawable.icon_default_pay);
        } else {
            // Loads the icon from its URL, with icon_default_pay as the fallback image.
            ImageUtils.setAvatar(mChannel.getIconURL(), payment_icon, com.health.im.R.drawable.icon_default_pay);
        }
        if (TextUtils.isEmpty(mChannel.getName())) {
            Logger.w(TAG, "icon url is null!");
            payment_name.setText("");
        } else {
            payment_name.setText(mChannel.getName());
        }
    }

    /**
     * PaymentChannelActivity's click listener reads the tapped channel through this method.
     */
    public Channel getData() {
        return mChannel;
    }
}
