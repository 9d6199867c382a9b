/*
 * Wires the set-default screen's bottom button to onCancelBtnClicked and the title's left button
 * to onBackBtnPressed, adding to the bindings made by the parent binder. The clicked views are
 * kept in InnerUnbinder, whose unbind first runs the parent's unbind and then removes both
 * listeners.
 */
package com.health.patient.registrationpeople.setdefault;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.health.patient.registrationpeople.RegistrationPeopleBaseFragment$$ViewBinder;
import com.galberex.center.R;

public class SetDefaultRegistrationCardFragment$$ViewBinder<T extends SetDefaultRegistrationCardFragment> extends RegistrationPeopleBaseFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.button, "method 'onCancelBtnClicked'");
    unbinder.cancelView = view;
    // The debouncing listener drops clicks that arrive before the main thread re-enables it after
    // the previous click, so one tap navigates only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelBtnClicked();
      }
    });
    view = finder.findRequiredView(source, com.health.im.R.id.system_title_left, "method 'onBackBtnPressed'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackBtnPressed();
      }
    });
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SetDefaultRegistrationCardFragment>
      extends RegistrationPeopleBaseFragment$$ViewBinder.InnerUnbinder<T> {
    View cancelView;

    View backView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);
      // Removing the listeners releases the fragment reference that the anonymous listeners hold.
      cancelView.setOnClickListener(null);

      backView.setOnClickListener(null);
    }
  }
}
