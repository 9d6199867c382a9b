/*
 * Wires the select-people screen's back button and add button to the fragment, on top of the
 * bindings the parent binder makes. bind calls the parent first and gets back the unbinder, then
 * stores each clicked view in it so unbind can later detach the listeners. unbind runs the
 * parent's unbind before clearing the two listeners.
 */
package com.health.patient.registrationpeople.selectpeople;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.health.im.R;
import com.health.patient.registrationpeople.RegistrationPeopleBaseFragment$$ViewBinder;

public class SelectRegistrationPeopleFragment$$ViewBinder<T extends SelectRegistrationPeopleFragment> extends RegistrationPeopleBaseFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.system_title_left, "method 'onBackBtnPressed'");
    unbinder.backView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables it
    // after the previous click, so a fast double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackBtnPressed();
      }
    });
    view = finder.findRequiredView(source, com.galberex.center.R.id.button, "method 'onAddBtnClicked'");
    unbinder.addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddBtnClicked();
      }
    });
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SelectRegistrationPeopleFragment>
      extends RegistrationPeopleBaseFragment$$ViewBinder.InnerUnbinder<T> {
    View backView;

    View addView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);
      // Clearing the listeners drops the anonymous listeners' reference to the fragment, so the
      // views no longer hold it after unbinding.
      backView.setOnClickListener(null);

      addView.setOnClickListener(null);
    }
  }
}
