/*
 * Opens WebViewActivity, passing the title and the url as the "title" and "url" extras that it
 * reads.
 */
package com.evtario.patientbase;

import android.content.Context;
import android.content.Intent;

public final class PatientUiUtils {

    private PatientUiUtils() {
    }

    public static void gotoWebViewActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
