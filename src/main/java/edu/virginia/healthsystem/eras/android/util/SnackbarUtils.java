/*
 * Builds and shows styled Snackbars. Each public method creates one with a long, short or
 * indefinite duration and may attach a clickable action. It then passes the Snackbar to
 * decorateSnacks, which sets white action text and the app's blue background, and finally shows
 * it.
 */
package edu.virginia.healthsystem.eras.android.util;

import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.view.View;

import edu.virginia.healthsystem.eras.android.R;

public class SnackbarUtils {
    public static void make(View view, String text) {
        Snackbar snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG);
        decorateSnacks(snackbar);
        snackbar.show();
    }

    public static void makeShort(View view, String text) {
        Snackbar snackbar = Snackbar.make(view, text, Snackbar.LENGTH_SHORT);
        decorateSnacks(snackbar);
        snackbar.show();
    }

    /**
     * Make a Snackbar with an action to be performed
     *
     * @param view View
     * @param text String text
     * @param listener OnClickListener for the action
     * @param actionText String action text
     */
    public static void make(View view, String text, View.OnClickListener listener, String actionText) {
        Snackbar snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG).setAction(actionText, listener);
        decorateSnacks(snackbar);
        snackbar.show();
    }

    public static void makeIndefinite(View view, String text, View.OnClickListener listener, String actionText) {
        // A LENGTH_INDEFINITE Snackbar stays until it is dismissed or replaced, so the action is
        // the user's main way to respond.
        Snackbar snackbar = Snackbar.make(view, text, Snackbar.LENGTH_INDEFINITE).setAction(actionText, listener);
        decorateSnacks(snackbar);
        snackbar.show();
    }

    private static void decorateSnacks(Snackbar snax) {
        snax.setActionTextColor(Color.WHITE);
        View snackview = snax.getView();
        // The color is looked up through the Snackbar view's own context resources.
        snackview.setBackgroundColor(snackview.getContext().getResources().getColor(R.color.uva_blue));
    }
}
