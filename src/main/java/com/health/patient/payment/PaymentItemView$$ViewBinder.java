/*
 * Binds the named child views of a PaymentItemView to its fields with ButterKnife, and clears them
 * again. bind looks up every view by resource id, casts it to the field's type and stores it on
 * the target. It then returns an InnerUnbinder that keeps the same target. Calling unbind on it
 * nulls the fields that bind set. The unbinder can be used only once, so bind must run again
 * before the fields are valid a second time.
 */
package com.health.patient.payment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galberex.center.R;

/**
 * The type bound T lets the same binder, and its unbinder, serve subclasses of PaymentItemView;
 * they see the fields through the same names.
 */
public class PaymentItemView$$ViewBinder<T extends PaymentItemView> implements ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView fails with the quoted field description if the id
   * is absent from source, then castView fails if the view is not of the field's declared type.
   * The unbinder is created first, but it only holds the target; the fields are filled afterwards,
   * in the order below.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each panel is a LinearLayout that wraps a title and a value TextView. PaymentItemView shows
    // or hides the panel as a whole, so the panel and both of its children have to be present in
    // the layout.
    view = finder.findRequiredView(source, R.id.project_panel, "field 'mProjectPanel'");
    target.mProjectPanel = finder.castView(view, R.id.project_panel, "field 'mProjectPanel'");
    view = finder.findRequiredView(source, R.id.project_title, "field 'mProjectTitleTextView'");
    target.mProjectTitleTextView = finder.castView(view, R.id.project_title, "field 'mProjectTitleTextView'");
    view = finder.findRequiredView(source, R.id.project, "field 'mProjectTextView'");
    target.mProjectTextView = finder.castView(view, R.id.project, "field 'mProjectTextView'");
    view = finder.findRequiredView(source, R.id.card_panel, "field 'mCardPanel'");
    target.mCardPanel = finder.castView(view, R.id.card_panel, "field 'mCardPanel'");
    view = finder.findRequiredView(source, R.id.card_title, "field 'mCardTitleTextView'");
    target.mCardTitleTextView = finder.castView(view, R.id.card_title, "field 'mCardTitleTextView'");
    view = finder.findRequiredView(source, R.id.card, "field 'mCardTextView'");
    target.mCardTextView = finder.castView(view, R.id.card, "field 'mCardTextView'");
    view = finder.findRequiredView(source, R.id.department_panel, "field 'mDepartmentPanel'");
    target.mDepartmentPanel = finder.castView(view, R.id.department_panel, "field 'mDepartmentPanel'");
    view = finder.findRequiredView(source, R.id.department_title, "field 'mDepartmentTitleTextView'");
    target.mDepartmentTitleTextView = finder.castView(view, R.id.department_title, "field 'mDepartmentTitleTextView'");
    view = finder.findRequiredView(source, R.id.department, "field 'mDepartmentTextView'");
    target.mDepartmentTextView = finder.castView(view, R.id.department, "field 'mDepartmentTextView'");
    view = finder.findRequiredView(source, R.id.time_panel, "field 'mTimePanel'");
    target.mTimePanel = finder.castView(view, R.id.time_panel, "field 'mTimePanel'");
    view = finder.findRequiredView(source, R.id.time_title, "field 'mTimeTitleTextView'");
    target.mTimeTitleTextView = finder.castView(view, R.id.time_title, "field 'mTimeTitleTextView'");
    // This id comes from the com.seldafen resources, not the app's, so the layout must use that id for
    // the time view.
    view = finder.findRequiredView(source, com.seldafen.R.id.time, "field 'mTimeTextView'");
    target.mTimeTextView = finder.castView(view, com.seldafen.R.id.time, "field 'mTimeTextView'");
    view = finder.findRequiredView(source, R.id.cost_panel, "field 'mCostPanel'");
    target.mCostPanel = finder.castView(view, R.id.cost_panel, "field 'mCostPanel'");
    view = finder.findRequiredView(source, R.id.cost_title, "field 'mCostTitleTextView'");
    target.mCostTitleTextView = finder.castView(view, R.id.cost_title, "field 'mCostTitleTextView'");
    view = finder.findRequiredView(source, R.id.cost, "field 'mCostTextView'");
    target.mCostTextView = finder.castView(view, R.id.cost, "field 'mCostTextView'");
    // The payment-method panel is stored in the field mPaymentMethod, not in a field with a Panel
    // suffix. The description string uses that field name, so any error message names it too.
    view = finder.findRequiredView(source, R.id.payment_method_panel, "field 'mPaymentMethod'");
    target.mPaymentMethod = finder.castView(view, R.id.payment_method_panel, "field 'mPaymentMethod'");
    view = finder.findRequiredView(source, R.id.payment_method_title, "field 'mPaymentMethodTitleTextView'");
    target.mPaymentMethodTitleTextView = finder.castView(view, R.id.payment_method_title, "field 'mPaymentMethodTitleTextView'");
    view = finder.findRequiredView(source, R.id.payment_method, "field 'mPaymentMethodTextView'");
    target.mPaymentMethodTextView = finder.castView(view, R.id.payment_method, "field 'mPaymentMethodTextView'");
    view = finder.findRequiredView(source, R.id.payment_time_panel, "field 'mPaymentTimePanel'");
    target.mPaymentTimePanel = finder.castView(view, R.id.payment_time_panel, "field 'mPaymentTimePanel'");
    view = finder.findRequiredView(source, R.id.payment_time_title, "field 'mPaymentTimeTitleTextView'");
    target.mPaymentTimeTitleTextView = finder.castView(view, R.id.payment_time_title, "field 'mPaymentTimeTitleTextView'");
    view = finder.findRequiredView(source, R.id.payment_time, "field 'mPaymentTimeTextView'");
    target.mPaymentTimeTextView = finder.castView(view, R.id.payment_time, "field 'mPaymentTimeTextView'");
    // The function view is the only binding with no panel or title around it.
    view = finder.findRequiredView(source, R.id.function, "field 'mFunctionTextView'");
    target.mFunctionTextView = finder.castView(view, R.id.function, "field 'mFunctionTextView'");
    // The caller keeps this unbinder and calls unbind when the views are torn down. Until then the
    // target's fields keep pointing at the views.
    return unbinder;
  }

  /**
   * This is a protected hook, so a subclass binder can return its own InnerUnbinder that nulls
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound target between bind and unbind. Subclasses override unbind(T) and not
   * unbind(), which is final.
   */
  protected static class InnerUnbinder<T extends PaymentItemView> implements Unbinder {
    /**
     * This field is set to null after the first unbind. It doubles as the "already cleared" flag.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second call to unbind finds target null and throws, instead of silently clearing the
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the view be collected even if the unbinder object is still
      // held.
      target = null;
    }

    /**
     * Sets to null each field that bind assigned, so the target no longer holds its child views.
     * This must stay in step with the fields listed in bind.
     */
    protected void unbind(T target) {
      target.mProjectPanel = null;
      target.mProjectTitleTextView = null;
      target.mProjectTextView = null;
      target.mCardPanel = null;
      target.mCardTitleTextView = null;
      target.mCardTextView = null;
      target.mDepartmentPanel = null;
      target.mDepartmentTitleTextView = null;
      target.mDepartmentTextView = null;
      target.mTimePanel = null;
      target.mTimeTitleTextView = null;
      target.mTimeTextView = null;
      target.mCostPanel = null;
      target.mCostTitleTextView = null;
      target.mCostTextView = null;
      target.mPaymentMethod = null;
      target.mPaymentMethodTitleTextView = null;
      target.mPaymentMethodTextView = null;
      target.mPaymentTimePanel = null;
      target.mPaymentTimeTitleTextView = null;
      target.mPaymentTimeTextView = null;
      target.mFunctionTextView = null;
    }
  }
}
