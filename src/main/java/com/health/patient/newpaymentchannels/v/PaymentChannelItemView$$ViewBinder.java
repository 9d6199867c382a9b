/*
 * Binds a channel row's icon and name fields to the views with ids payment_icon and payment_name,
 * and returns an Unbinder that sets both back to null. Both lookups are required, so a layout
 * missing either id fails in bind. Calling unbind twice throws IllegalStateException.
 */
package com.health.patient.newpaymentchannels.v;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galberex.center.R;

public class PaymentChannelItemView$$ViewBinder<T extends com.health.patient.newpaymentchannels.v.PaymentChannelItemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.payment_icon, "field 'payment_icon'");
    target.payment_icon = finder.castView(view, R.id.payment_icon, "field 'payment_icon'");
    view = finder.findRequiredView(source, R.id.payment_name, "field 'payment_name'");
    target.payment_name = finder.castView(view, R.id.payment_name, "field 'payment_name'");
    return unbinder;
  }

  /**
   * This is protected so a subclass can return its own InnerUnbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.health.patient.newpaymentchannels.v.PaymentChannelItemView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target becomes null after the first unbind, which is how a repeated call is detected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.payment_icon = null;
      target.payment_name = null;
    }
  }
}
