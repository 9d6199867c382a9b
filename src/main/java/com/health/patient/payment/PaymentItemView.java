/*
 * Shows one payment as a card of label/value rows plus an action label. It inflates its layout
 * into itself, binds the child views, and then fills them in from a Payment. Each "key:value"
 * string in the payment's detail list fills the row at the matching position. The payment's status
 * decides whether the action label is clickable and how it looks. A click posts a PaymentEvent on
 * the event bus, and other code reacts to it.
 */
package com.health.patient.payment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evtario.patientbase.bean.Payment;
import com.galberex.center.R;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.EventBusUtils;

import java.util.List;

/**
 * The view inflates R.layout.activity_payment_item into itself and extends SNSItemView. mContext
 * and initButterKnife are used from that base type.
 */
public class PaymentItemView extends SNSItemView {

    /**
     * This is the action label. setUI changes its text, colours, background and click listener
     * based on the payment's status.
     */
    @BindView(R.id.function)
    TextView mFunctionTextView;

    @BindView(R.id.project_panel)
    LinearLayout mProjectPanel;
    @BindView(R.id.project_title)
    TextView mProjectTitleTextView;
    @BindView(R.id.project)
    TextView mProjectTextView;

    @BindView(R.id.card_panel)
    LinearLayout mCardPanel;
    @BindView(R.id.card_title)
    TextView mCardTitleTextView;
    @BindView(R.id.card)
    TextView mCardTextView;

    @BindView(R.id.department_panel)
    LinearLayout mDepartmentPanel;
    @BindView(R.id.department_title)
    TextView mDepartmentTitleTextView;
    @BindView(R.id.department)
    TextView mDepartmentTextView;

    @BindView(R.id.time_panel)
    LinearLayout mTimePanel;
    @BindView(R.id.time_title)
    TextView mTimeTitleTextView;
    /**
     * Unlike the other rows, the time value is bound by an id from the other resource class.
     */
    @BindView(com.seldafen.R.id.time)
    TextView mTimeTextView;

    @BindView(R.id.cost_panel)
    LinearLayout mCostPanel;
    @BindView(R.id.cost_title)
    TextView mCostTitleTextView;
    @BindView(R.id.cost)
    TextView mCostTextView;

    @BindView(R.id.payment_method_panel)
    LinearLayout mPaymentMethod;
    @BindView(R.id.payment_method_title)
    TextView mPaymentMethodTitleTextView;
    @BindView(R.id.payment_method)
    TextView mPaymentMethodTextView;

    @BindView(R.id.payment_time_panel)
    LinearLayout mPaymentTimePanel;
    @BindView(R.id.payment_time_title)
    TextView mPaymentTimeTitleTextView;
    @BindView(R.id.payment_time)
    TextView mPaymentTimeTextView;

    /**
     * This is the payment being shown. It is null when the one-argument constructor is used, and
     * then setUI leaves the views as the layout made them.
     */
    private Payment mPayments;

    /**
     * With no payment, init inflates and binds the views, but setUI changes nothing until
     * setPatments is called.
     */
    public PaymentItemView(Context context) {
        super(context);
        init();
    }

    /**
     * Inflates and binds at once, as the one-argument constructor does.
     */
    public PaymentItemView(Context context, Payment info) {
        super(context);
        mPayments = info;
        init();
    }

    /**
     * Rebinds to another payment. setUI first hides every row, so rows the new payment does not
     * fill are not left over from the old one.
     */
    public void setPatments(Payment info) {
        mPayments = info;
        setUI();
    }

    public Payment getPayment() {
        return mPayments;
    }

    /**
     * When this view is itself inflated from XML, init runs here as well as in the constructor.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    /**
     * setUI uses the bound fields, so it must run after inflation and initButterKnife; in any
     * other order the fields would still be null.
     */
    private void init() {
        LayoutInflater.from(mContext).inflate(R.layout.activity_payment_item, this);
        initButterKnife();
        setUI();
    }

    /**
     * Fills the rows and the action label from mPayments. It does nothing at all when mPayments is
     * null.
     */
    private void setUI() {
        boolean isHaveEvent = true;
        if (mPayments != null) {

            List<String> details = mPayments.getDetail_array();
            // Every panel is hidden first. Only rows that have a well-formed detail string are
            // shown again below.
            for (View panel : new View[]{mProjectPanel, mCardPanel, mDepartmentPanel, mTimePanel,
                    mCostPanel, mPaymentMethod, mPaymentTimePanel}) {
                panel.setVisibility(View.GONE);
            }

            // The position in the list decides the row: 0 is project, 1 card, 2 department, 3
            // time, 4 cost, 5 payment method and 6 payment time. Entries after index 6 are
            // ignored. An entry that is empty or has no colon leaves its row hidden.
            for (int i = 0; i < details.size(); i++) {
                String item = details.get(i);
                if (!TextUtils.isEmpty(item) && item.contains(":")) {
                    // For example, "{\"Time\":\"10:30\"}" becomes "Time:10:30" once the quotes and
                    // braces are stripped. With the limit of 2 it splits into the key "Time" and
                    // the value "10:30", so a colon inside the value is kept.
                    String[] arrays = item.replaceAll("\"", "").replaceAll("\\{", "").replaceAll("\\}", "").split(":", 2);

                    String key = arrays[0];
                    String value = arrays[1];
                    switch (i) {
                        case 0:
                            mProjectPanel.setVisibility(View.VISIBLE);
                            mProjectTitleTextView.setText(key);
                            mProjectTextView.setText(value);
                            // An unread payment gets the new-tag image appended after the project
                            // value already set above. A read payment just shows the value.
                            if (mPayments.isRead()) {
                                mProjectTextView.setText(value);
                            } else {
                                setDisplayNewTag(value);
                            }

                            break;
                        case 1:
                            mCardPanel.setVisibility(View.VISIBLE);
                            mCardTitleTextView.setText(key);
                            setDisplayTextForTextView(mCardTextView, value);
                            break;
                        case 2:
                            mDepartmentPanel.setVisibility(View.VISIBLE);
                            mDepartmentTitleTextView.setText(key);
                            setDisplayTextForTextView(mDepartmentTextView, value);
                            break;
                        case 3:
                            mTimePanel.setVisibility(View.VISIBLE);
                            mTimeTitleTextView.setText(key);
                            setDisplayTextForTextView(mTimeTextView, value);
                            break;
                        case 4:
                            mCostPanel.setVisibility(View.VISIBLE);
                            mCostTitleTextView.setText(key);
                            setDisplayTextForTextView(mCostTextView, value);
                            break;
                        case 5:
                            mPaymentMethod.setVisibility(View.VISIBLE);
                            mPaymentMethodTitleTextView.setText(key);
                            setDisplayTextForTextView(mPaymentMethodTextView, value);
                            break;
                        case 6:
                            mPaymentTimePanel.setVisibility(View.VISIBLE);
                            mPaymentTimeTitleTextView.setText(key);
                            setDisplayTextForTextView(mPaymentTimeTextView, value);
                            break;
                    }
                }
            }

            // Statuses 0, 11, 21, 31 and 51 make the action label active. Any other value, 5 for
            // example, falls to default and disables it.
            int status = mPayments.getPayaction_status();
            switch (status) {
                case 0:
                case 11:
                case 21:
                case 31:
                case 51:
                    isHaveEvent = true;
                    break;
                default:
                    isHaveEvent = false;
                    break;
            }

            if (isHaveEvent) {
                // The listener holds the payment as it is now, so after a later setPatments the
                // new listener is the one that posts the new payment.
                mFunctionTextView.setOnClickListener(new PaymentOnclickListener(mPayments));
                mFunctionTextView.setBackgroundResource(com.seldafen.R.drawable.attention_bg);
                mFunctionTextView.setTextColor(Color.WHITE);
            } else {
                // Clearing the listener matters when a view that was active is rebound to a
                // payment that is not, because otherwise the old click would still fire.
                mFunctionTextView.setOnClickListener(null);
                mFunctionTextView.setBackgroundColor(Color.TRANSPARENT);
                mFunctionTextView.setTextColor(Color.GRAY);
            }

            String paymantStatusText = mPayments.getPayment_status_text();
            // When the status text is empty, the label keeps the text it already had.
            if (!TextUtils.isEmpty(paymantStatusText)) {
                mFunctionTextView.setText(paymantStatusText);
            }
        }
    }

    /**
     * The image span covers every character of the appended copy of value, so that copy is drawn
     * as the single tag image after the visible value.
     */
    private void setDisplayNewTag(String value){
        SpannableString spannableString = new SpannableString(value);
        Drawable drawable = getResources().getDrawable(R.drawable.new_tag);

        // ImageSpan draws the drawable inside its bounds. Setting them to the intrinsic size makes
        // the image appear at its natural size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable
                .getIntrinsicHeight());
        ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        spannableString.setSpan(span, 0, spannableString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mProjectTextView.append(spannableString);
    }
    /**
     * Sets the value text and the value colour together for a card, department, time, cost or
     * payment row.
     */
    private void setDisplayTextForTextView(TextView view, String text) {
        if (view instanceof TextView) {
            view.setTextColor(mContext.getResources().getColor(com.seldafen.R.color.black_dark));
            view.setText(text);
        } else {
            throw new RuntimeException("Please use TextView");
        }
    }

    /**
     * The class is static and so keeps no reference to the enclosing view, only to the payment it
     * was given.
     */
    private static final class PaymentOnclickListener implements OnClickListener {
        private final Payment payment;

        PaymentOnclickListener(Payment p) {

            payment = p;
        }

        @Override
        public void onClick(View v) {
            handleAction();
        }

        private void handleAction() {
            // When the payment is null, a click does nothing and no event is posted.
            if (payment != null) {
                EventBusUtils.postEventBus(new PaymentEvent(payment));
            }
        }
    }

}
