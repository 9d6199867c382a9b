/*
 * Binds PaymentChannelActivity's channel list and empty-state text views by id, and returns an
 * unbinder that sets both fields back to null.
 */
package com.health.patient.newpaymentchannels.v.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galberex.center.R;

public class PaymentChannelActivity$$ViewBinder<T extends PaymentChannelActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
      InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the layout lacks the id, and the string names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.counseling_price_settings_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.counseling_price_settings_view, "field 'mListView'");
      view = finder.findRequiredView(source, R.id.no_payment, "field 'noPayment'");
    target.noPayment = finder.castView(view, R.id.no_payment, "field 'noPayment'");

      return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PaymentChannelActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws, because the target reference is dropped after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mListView = null;
      target.noPayment = null;

    }
  }
}
