/*
 * Wires the other-information fragment to its layout: it stores the attribution image in the
 * fragment's field and attaches click listeners that call the fragment's four button handlers. The
 * buttons get no fields, so unbind only clears the image field, and the listeners stay attached to
 * their views.
 */
package edu.virginia.healthsystem.eras.android.ui.settings;

import android.view.View;

import butterknife.ButterKnife;

import edu.virginia.healthsystem.eras.android.R;

public class OtherInformationFragment$$ViewBinder<T extends OtherInformationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wt_attribution, "field 'wtAttribution'");
    target.wtAttribution = finder.castView(view, R.id.wt_attribution, "field 'wtAttribution'");
    view = finder.findRequiredView(source, R.id.bt_privacy_policy, "method 'privacyPolicyPressed'");
    // The debouncing listener drops further clicks that arrive before it re-enables itself on the
    // main thread, so a quick double tap runs the handler once. target is final so the anonymous
    // listener can capture it.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.privacyPolicyPressed();
        }
      });
    view = finder.findRequiredView(source, R.id.bt_terms_of_service, "method 'termsOfServicePressed'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.termsOfServicePressed();
        }
      });
    view = finder.findRequiredView(source, R.id.bt_copyright, "method 'copyrightPressed'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.copyrightPressed();
        }
      });
    view = finder.findRequiredView(source, R.id.bt_reset, "method 'resetPressed'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.resetPressed();
        }
      });
  }

  @Override public void unbind(T target) {
    target.wtAttribution = null;
  }
}
