/*
 * Simple alert dialog whose title, message and button labels travel in the fragment arguments, so
 * they survive recreation by the framework. The factories fill the arguments, onCreate reads them
 * back with defaults, and onCreateDialog builds the alert from those fields.
 */
package edu.virginia.healthsystem.eras.android.ui.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import edu.virginia.healthsystem.eras.android.R;

public class InfoDialog extends DialogFragment {

    public static final String KEY_TITLE = "edu.virginia.healthsystem.eras.android.TITLE_KEY";
    public static final String KEY_MESSAGE = "edu.virginia.healthsystem.eras.android.MESSAGE_KEY";
    public static final String KEY_POSITIVE = "edu.virginia.healthsystem.eras.android.POSITIVE_KEY";
    public static final String KEY_NEGATIVE = "edu.virginia.healthsystem.eras.android.NEGATIVE_KEY";

    private String mTitle;
    private String mMessage;
    private String mPositiveButton;
    private String mNegativeButton;

    /**
     * The short form stores no button labels, so the dialog shows only the default OK button.
     */
    public static InfoDialog newInstance(String title, String message){
        InfoDialog dialog = new InfoDialog();
        Bundle b = new Bundle();
        b.putString(KEY_TITLE, title);
        b.putString(KEY_MESSAGE, message);
        dialog.setArguments(b);
        return dialog;
    }

    public static InfoDialog newInstance(String title, String message, String positive, String negative){
        InfoDialog dialog = new InfoDialog();
        Bundle b = new Bundle();
        b.putString(KEY_TITLE, title);
        b.putString(KEY_MESSAGE, message);
        b.putString(KEY_POSITIVE, positive);
        b.putString(KEY_NEGATIVE, negative);
        dialog.setArguments(b);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, for example an InfoDialog built with the bare constructor, all four
        // fields stay null and the alert is built from null values.
        if (getArguments() != null){
            Bundle bundle = getArguments();
            // getString with a default also returns the default when the stored value is null. So
            // passing null as positive gives OK, and passing null as negative leaves no negative
            // button.
            mTitle = bundle.getString(KEY_TITLE, "Title");
            mMessage = bundle.getString(KEY_MESSAGE, "Message");
            mPositiveButton = bundle.getString(KEY_POSITIVE, getString(android.R.string.ok));
            mNegativeButton = bundle.getString(KEY_NEGATIVE, null);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogStyle);
        builder.setTitle(mTitle)
                .setMessage(mMessage)
                .setPositiveButton(mPositiveButton, null);
        if (mNegativeButton != null){
            builder.setNegativeButton(mNegativeButton, null);
        }
        // Create the AlertDialog
        return builder.create();
    }
}
