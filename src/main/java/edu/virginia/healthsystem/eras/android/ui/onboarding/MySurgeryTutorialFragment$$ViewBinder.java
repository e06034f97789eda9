/*
 * Looks up the tutorial button text view by id in the source and fails with the quoted field name
 * if it is missing. It casts the view into the fragment's buttonText field, and unbind clears that
 * field again.
 */
package edu.virginia.healthsystem.eras.android.ui.onboarding;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import edu.virginia.healthsystem.eras.android.R;

public class MySurgeryTutorialFragment$$ViewBinder<T extends MySurgeryTutorialFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tutorial_button_text, "field 'buttonText'");
        target.buttonText = finder.castView(view, R.id.tutorial_button_text, "field 'buttonText'");
    }

    @Override public void unbind(T target) {
        target.buttonText = null;
    }
}
