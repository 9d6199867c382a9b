/*
 * Opens the registration card list, a health record's detail and the payment result page. Each
 * method builds an explicit Intent, puts the arguments in as extras under fixed keys and starts
 * the screen from the given context. A key renamed here no longer matches what the started screen
 * looks up.
 */
package com.health.patient;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.health.patient.healthdetail.v.HealthDetailActivity;
import com.health.patient.mycardlist.newversion.RegistrationCardListActivity;
import com.health.patient.paymentresult.v.PaymentResultActivity;

/**
 * Starts the screens that more than one page opens.
 */
public final class IntentUtils {

    private IntentUtils() {
    }

    public static void gotoSelectRegistrationCardUI(Context context, Bundle bundle) {
        Intent intent = new Intent(context, RegistrationCardListActivity.class);
        // Every entry of the caller's bundle is copied onto the intent, so the card list receives
        // whatever the caller packed.
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void gotoHealthDetailActivity(Context context, String id, String type) {
        Intent intent = new Intent(context, HealthDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void gotoPaymentResultActivity(Context context, String orderId, String dealSrc, String channelType,
                                                 String cost) {
        Intent intent = new Intent(context, PaymentResultActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("deal_src", dealSrc);
        intent.putExtra("channel_type", channelType);
        // The cost goes over as the caller's string, unparsed.
        intent.putExtra("cost", cost);
        context.startActivity(intent);
    }
}
