/*
 * Gives fragments paired setup and teardown: EventBus registration from onCreate to onDestroy,
 * ButterKnife binding from onViewCreated to onDestroyView. It also manages at most one loading
 * dialog, which is dismissed when the view goes away.
 */
package com.seldafen.app;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import com.seldafen.R;
import com.seldafen.util.Logger;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import de.greenrobot.event.EventBus;

/**
 * Fragment base: receives EventBus events while it exists and binds its @BindView fields once its
 * view is created.
 */
public class BaseFragment extends Fragment {

    private Unbinder mUnbinder;

    private ProgressDialog mLoadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus of this API needs at least one onEvent method on the subscriber, and
        // onEventMainThread below always provides one.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subclasses that override onViewCreated must call super, or their @BindView fields stay
        // unbound.
        mUnbinder = ButterKnife.bind(this, view);
    }

    /**
     * The Object parameter matches every posted type, since events also reach subscribers of their
     * supertypes. This handler only logs.
     */
    public void onEventMainThread(Object event) {
        Logger.d(getClass().getSimpleName(), "event not handled: " + event);
    }

    protected void showLoadingView(View view) {
        // The null check keeps repeated calls from stacking dialogs. A null view shows nothing.
        if (mLoadingDialog == null && view != null) {
            mLoadingDialog = ProgressDialog.show(view.getContext(), null, view.getContext().getString(R.string.loading));
        }
    }

    protected void dismissLoadingView() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            // Cleared so that a later showLoadingView can show a new dialog.
            mLoadingDialog = null;
        }
    }

    @Override
    public void onDestroyView() {
        dismissLoadingView();
        if (mUnbinder != null) {
            // Unbinding here clears the bound view fields, because the view is being destroyed
            // while the fragment may live on.
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // This matches the register in onCreate, so a destroyed fragment gets no more events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
