package edu.virginia.healthsystem.eras.android.ui.dailyupdates;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import edu.virginia.healthsystem.eras.android.R;

/**
 * Tells the user that content is updating. OK runs the given listener, and the negative button
 * only dismisses.
 */
public class ContentUpdatingDialog extends DialogFragment {

    private DialogInterface.OnClickListener mOnClickListener;

    /**
     * The listener may be null; OK then only dismisses the dialog.
     */
    public static ContentUpdatingDialog newInstance(DialogInterface.OnClickListener listener){
        ContentUpdatingDialog dialog = new ContentUpdatingDialog();
        dialog.setOnClickListener(listener);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.content_updating_dialog_title)
                .setMessage(R.string.content_updating_dialog_message)
                .setPositiveButton(android.R.string.ok, mOnClickListener)
                .setNegativeButton(R.string.content_updating_dialog_negative, null);
        AlertDialog dialog = builder.create();
        return dialog;
    }

    private void setOnClickListener(DialogInterface.OnClickListener listener) {
        mOnClickListener = listener;
    }
}
