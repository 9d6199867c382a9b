/*
 * Uses ButterKnife to bind the five views shared by every people page into the fragment's fields
 * by id, and clears them on unbind. bind looks up each required view and casts it into its field.
 * The quoted field name goes into the error raised when an id is missing. createUnbinder is the
 * hook a subclass binder overrides, returning an InnerUnbinder that also clears its own bindings.
 */
package com.health.patient.registrationpeople;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galberex.center.R;

/**
 * Binds the views every people page has. Subclass binders extend this and add their click targets
 * through their own InnerUnbinder.
 */
public class RegistrationPeopleBaseFragment$$ViewBinder<T extends RegistrationPeopleBaseFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created through the overridable hook, so a subclass binder gets its own
    // InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.instruction, "field 'mInstructionView'");
    target.mInstructionView = finder.castView(view, R.id.instruction, "field 'mInstructionView'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.empty_view, "field 'mEmptyView'");
    view = finder.findRequiredView(source, R.id.button, "field 'mButton'");
    target.mButton = finder.castView(view, R.id.button, "field 'mButton'");
    view = finder.findRequiredView(source, R.id.system_title, "field 'mSystemTitle'");
    target.mSystemTitle = finder.castView(view, R.id.system_title, "field 'mSystemTitle'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RegistrationPeopleBaseFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target means the unbinder no longer holds the fragment.
      target = null;
    }

    /**
     * The per-field clearing step. The final unbind() checks the target and then calls this once.
     */
    protected void unbind(T target) {
      target.mListView = null;
      target.mInstructionView = null;
      target.mEmptyView = null;
      target.mButton = null;
      target.mSystemTitle = null;
    }
  }
}
