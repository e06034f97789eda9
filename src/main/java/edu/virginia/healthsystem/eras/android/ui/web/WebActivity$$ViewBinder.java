/*
 * Binds the wvContent field of a WebActivity to the view with id wv_content when bind runs, and
 * clears that field again in unbind so the activity no longer holds the view.
 */
package edu.virginia.healthsystem.eras.android.ui.web;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import edu.virginia.healthsystem.eras.android.R;

public class WebActivity$$ViewBinder<T extends WebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_content, "field 'wvContent'");
    target.wvContent = finder.castView(view, R.id.wv_content, "field 'wvContent'");
  }

  @Override public void unbind(T target) {
    target.wvContent = null;
  }
}
