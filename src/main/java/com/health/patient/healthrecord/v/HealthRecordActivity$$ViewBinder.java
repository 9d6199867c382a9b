/*
 * Looks up each required view of a HealthRecordActivity by resource id, casts it into the
 * activity's matching field, and wires debounced click listeners on next_step and switcher to the
 * activity's two handler methods. bind returns an InnerUnbinder that keeps the two clickable
 * views, so that unbind can detach their listeners and null every bound field. Unbind works once;
 * a second call throws.
 */
package com.health.patient.healthrecord.v;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.galberex.center.R;

@SuppressWarnings("unchecked")
public class HealthRecordActivity$$ViewBinder<T extends com.health.patient.healthrecord.v.HealthRecordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is missing from the layout, and the quoted description
    // names the field in that error. castView throws when the view has the wrong type.
    view = finder.findRequiredView(source, R.id.normal_panel, "field 'mNormalPanel'");
    target.mNormalPanel = finder.castView(view, R.id.normal_panel, "field 'mNormalPanel'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.page_status_view, "field 'mPageNullOrErrorView'");
    target.mPageNullOrErrorView = finder.castView(view, R.id.page_status_view, "field 'mPageNullOrErrorView'");
    view = finder.findRequiredView(source, R.id.list, "field 'mPullToRefreshExpandableListView'");
    target.mPullToRefreshExpandableListView = finder.castView(view, R.id.list, "field 'mPullToRefreshExpandableListView'");
    view = finder.findRequiredView(source, R.id.abnormal_panel, "field 'mAbnormalPanel'");
    target.mAbnormalPanel = finder.castView(view, R.id.abnormal_panel, "field 'mAbnormalPanel'");
    view = finder.findRequiredView(source, R.id.logo, "field 'mLogoImageView'");
    target.mLogoImageView = finder.castView(view, R.id.logo, "field 'mLogoImageView'");
    view = finder.findRequiredView(source, R.id.error, "field 'mErrorTextView'");
    target.mErrorTextView = finder.castView(view, R.id.error, "field 'mErrorTextView'");
    view = finder.findRequiredView(source, R.id.next_step, "field 'mNextStepTextView' and method 'onNextStepClick'");
    target.mNextStepTextView = finder.castView(view, R.id.next_step, "field 'mNextStepTextView'");
    // Kept on the unbinder as its own reference so unbind can still reach this view to clear its
    // listener.
    unbinder.view2131558841 = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable runnable runs on the
    // main thread, so a rapid double tap calls onNextStepClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextStepClick();
      }
    });
    // The switcher has no field on the activity, so only its click is bound, and the unbinder's
    // reference is the only handle to it.
    view = finder.findRequiredView(source, R.id.switcher, "method 'onSwitcherClick'");
    unbinder.view2131558837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitcherClick();
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return an unbinder subclass that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.health.patient.healthrecord.v.HealthRecordActivity> implements Unbinder {
    private T target;

    View view2131558841;

    View view2131558837;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind and serves as the guard against a second call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mNormalPanel = null;
      target.mName = null;
      target.mPageNullOrErrorView = null;
      target.mPullToRefreshExpandableListView = null;
      target.mAbnormalPanel = null;
      target.mLogoImageView = null;
      target.mErrorTextView = null;
      // Removing the anonymous listeners matters because each one captures target, so a listener
      // left on the view would keep the activity reachable.
      view2131558841.setOnClickListener(null);
      target.mNextStepTextView = null;
      view2131558837.setOnClickListener(null);
    }
  }
}
