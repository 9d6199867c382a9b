/*
 * A base activity that ties several resources to its lifecycle. It registers with EventBus in
 * onCreate and unregisters in onDestroy. It binds ButterKnife views whenever the content changes,
 * and it keeps at most one loading dialog, which is dismissed at the latest in onDestroy. The
 * helpers fill the title bar only where the layout has its views, and start other activities with
 * optional extras.
 */
package com.evtario.patientbase;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galberex.center.R;
import com.seldafen.util.Logger;

import butterknife.ButterKnife;
import de.greenrobot.event.EventBus;

/**
 * Activity base: receives EventBus events while it exists, binds its @BindView fields when its
 * content is set, and fills the title bar of layout system_title.
 */
public class PatientBaseActivity extends Activity {

    private ProgressDialog mLoadingDialog;

    protected final View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so the bus stops referring to the activity once it
        // is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog before the window goes away keeps it from outliving the activity.
        dismissLoadingView();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Runs after each setContentView, so the @BindView fields point at the views of the
        // current content.
        ButterKnife.bind(this);
    }

    /**
     * Typed Object, so it is called on the main thread for posted events of any type. It only logs
     * them, and it also gives every subclass at least one subscriber method for register.
     */
    public void onEventMainThread(Object event) {
        Logger.d(getClass().getSimpleName(), "event not handled: " + event);
    }

    protected void showLoadingView() {
        // Shows no second dialog while one is up, and none while the activity is finishing.
        if (mLoadingDialog == null && !isFinishing()) {
            mLoadingDialog = ProgressDialog.show(this, null, getString(R.string.loading));
        }
    }

    protected void dismissLoadingView() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            // Clearing the field lets the next showLoadingView create a new dialog.
            mLoadingDialog = null;
        }
    }

    protected void decodeSystemTitle(int titleRes, View.OnClickListener backListener) {
        decodeSystemTitle(getString(titleRes), backListener);
    }

    protected void decodeSystemTitle(String title, View.OnClickListener backListener) {
        TextView name = (TextView) findViewById(R.id.system_title_name);
        // Each title view is optional: a layout without it is skipped and nothing throws.
        if (name != null) {
            name.setText(title);
        }
        View back = findViewById(R.id.system_title_left);
        if (back != null) {
            back.setOnClickListener(backListener);
        }
    }

    protected void startActivityBase(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        // Extras may be null, and then the intent carries none.
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }
}
