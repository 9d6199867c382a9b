/*
 * Connects QueryInfoByRegistrationPeopleFragment to its layout: bind looks up the patient name
 * text, the action button and the input panel in the source, stores the first two on the
 * fragment's fields and routes clicks on the button and panel to the fragment's handlers. The two
 * views that carry listeners are kept on an InnerUnbinder, whose unbind must run once after bind
 * to drop the fields and the listeners.
 */
package com.health.patient.query;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galberex.center.R;

public class QueryInfoByRegistrationPeopleFragment$$ViewBinder<T extends QueryInfoByRegistrationPeopleFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made first so that each view given a listener can be stored on it as soon as
    // it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.patient, "field 'mPatientNameView'");
    target.mPatientNameView = finder.castView(view, R.id.patient, "field 'mPatientNameView'");
    view = finder.findRequiredView(source, R.id.button_view, "field 'mButton' and method 'onButtonClick'");
    target.mButton = finder.castView(view, R.id.button_view, "field 'mButton'");
    unbinder.buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.input_panel, "method 'onSelectRegistrationPeopleViewClikc'");
    unbinder.inputPanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectRegistrationPeopleViewClikc();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends QueryInfoByRegistrationPeopleFragment> implements Unbinder {
    private T target;

    View buttonView;
    View inputPanelView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here because the first one sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Relies on bind having stored both listener views, so it only works after a completed bind.
     */
    protected void unbind(T target) {
      target.mPatientNameView = null;

      buttonView.setOnClickListener(null);
      target.mButton = null;

      inputPanelView.setOnClickListener(null);
    }
  }
}
