/*
 * Builds the common two-button dialog through a single shared instance. showCommonDialog sets the
 * title and message, gives each button its text, colour and click action through initButton, then
 * shows the dialog and returns it. The shorter overload passes 0 for both colours.
 */
package com.seldafen.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.seldafen.R;

/**
 * Builds the app's common two-button dialog.
 */
public final class MyDialogFactory {

    /**
     * Created eagerly; the factory holds no state, so one instance serves every caller.
     */
    private static final MyDialogFactory INSTANCE = new MyDialogFactory();

    private MyDialogFactory() {
    }

    public static MyDialogFactory getDialogFactory() {
        return INSTANCE;
    }

    public Dialog showCommonDialog(Context context, String title, String message, String leftText, String rightText,
                                   View.OnClickListener leftListener, View.OnClickListener rightListener) {
        // Colour ids of 0 keep both buttons in their layout colours.
        return showCommonDialog(context, title, message, leftText, rightText, leftListener, rightListener, 0, 0);
    }

    /**
     * Shows the dialog and returns it. A button with empty text is hidden; a colour id of 0 keeps
     * the button's default colour. A button without a listener only dismisses.
     */
    public Dialog showCommonDialog(Context context, String title, String message, String leftText, String rightText,
                                   View.OnClickListener leftListener, View.OnClickListener rightListener,
                                   int leftColorRes, int rightColorRes) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.common_dialog);
        ((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.dialog_message)).setText(message);
        initButton(dialog, (TextView) dialog.findViewById(R.id.dialog_left), leftText, leftListener, leftColorRes);
        initButton(dialog, (TextView) dialog.findViewById(R.id.dialog_right), rightText, rightListener, rightColorRes);
        // The dialog is already showing when it is returned, so the caller can keep it in order to
        // dismiss it later.
        dialog.show();
        return dialog;
    }

    private void initButton(final Dialog dialog, TextView button, String text, View.OnClickListener listener,
                            int colorRes) {
        // TextUtils.isEmpty hides the button for null or "". For example, rightText "" gives a
        // one-button dialog, and that button's listener is never set.
        if (TextUtils.isEmpty(text)) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(text);
        if (colorRes != 0) {
            // The id is resolved to a colour through the button's resources.
            button.setTextColor(button.getResources().getColor(colorRes));
        }
        // A supplied listener replaces dismissal entirely, so the dialog stays open unless that
        // listener dismisses it through the returned Dialog.
        button.setOnClickListener(listener != null ? listener : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
