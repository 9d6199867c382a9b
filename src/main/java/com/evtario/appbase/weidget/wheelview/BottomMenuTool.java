package com.evtario.appbase.weidget.wheelview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public final class BottomMenuTool {

    private BottomMenuTool() {
    }

    /**
     * A dialog (themed by resId, or the default theme for 0) holding view across the bottom of the
     * screen; not shown yet.
     */
    public static Dialog createDialog(Context ctx, int resId, View view) {
        Dialog dialog = new Dialog(ctx, resId);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }
}
