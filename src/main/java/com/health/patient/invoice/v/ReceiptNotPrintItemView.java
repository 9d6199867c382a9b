/*
 * Shows one key/value row of a receipt. The constructor inflates the receipt item layout into this
 * view and then calls initButterKnife. setData stores a KeyValue and copies its key and value into
 * the two text views. An empty key or value leaves that view's current text in place and does not
 * clear it.
 */
package com.health.patient.invoice.v;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.BindView;

import com.health.patient.invoice.m.KeyValue;
import com.galberex.center.R;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.Logger;

public class ReceiptNotPrintItemView extends SNSItemView {
    @BindView(R.id.key)
    TextView mKeyTextView;
    @BindView(R.id.value)
    TextView mValueTextView;

    private final String TAG = ReceiptNotPrintItemView.class.getSimpleName();

    private KeyValue mKeyValue;

    public ReceiptNotPrintItemView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // The layout is inflated before initButterKnife so that the key and value views exist when
        // the fields are looked up.
        LayoutInflater.from(getContext()).inflate(R.layout.receipt_item, this);

        initButterKnife();
    }

    public void setUI() {
        // Without data this only logs an error and leaves both views unchanged.
        if (mKeyValue == null) {
            Logger.e(TAG, "mKeyValue is null!");
            return;
        }
        if(!TextUtils.isEmpty(mKeyValue.getKey())) {
            mKeyTextView.setText(mKeyValue.getKey());
        }
        if(!TextUtils.isEmpty(mKeyValue.getValue())) {
            mValueTextView.setText(mKeyValue.getValue());
        }
    }

    public KeyValue getData() {
        return mKeyValue;
    }

    public void setData(KeyValue data) {
        this.mKeyValue = data;
        setUI();
    }
}
