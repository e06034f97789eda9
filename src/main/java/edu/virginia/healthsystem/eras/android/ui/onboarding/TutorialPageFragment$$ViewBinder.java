/*
 * Looks up the image, title, body text and button text views of a tutorial page by id, failing
 * with the quoted field name if any is missing. It casts each view to its field's type and stores
 * it on the fragment, and unbind nulls the same four fields.
 */
package edu.virginia.healthsystem.eras.android.ui.onboarding;

import android.view.View;

import butterknife.ButterKnife;

import edu.virginia.healthsystem.eras.android.R;

public class TutorialPageFragment$$ViewBinder<T extends TutorialPageFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tutorial_image, "field 'image'");
        target.image = finder.castView(view, R.id.tutorial_image, "field 'image'");
        view = finder.findRequiredView(source, R.id.tutorial_title, "field 'title'");
        target.title = finder.castView(view, R.id.tutorial_title, "field 'title'");
        view = finder.findRequiredView(source, R.id.tutorial_text, "field 'text'");
        target.text = finder.castView(view, R.id.tutorial_text, "field 'text'");
        view = finder.findRequiredView(source, R.id.tutorial_button_text, "field 'buttonText'");
        target.buttonText = finder.castView(view, R.id.tutorial_button_text, "field 'buttonText'");
    }

    /**
     * Clearing these drops the fragment's references to the old view tree. They are null until
     * bind runs again.
     */
    @Override public void unbind(T target) {
        target.image = null;
        target.title = null;
        target.text = null;
        target.buttonText = null;
    }
}
