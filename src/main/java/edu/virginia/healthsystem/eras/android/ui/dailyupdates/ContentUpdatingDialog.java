/*
 * Alert saying content is updating. Its OK button runs the listener given to newInstance, and its
 * negative button only dismisses. The listener is kept in a field, not in the arguments.
 */
package edu.virginia.healthsystem.eras.android.ui.dailyupdates;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import edu.virginia.healthsystem.eras.android.R;

public class ContentUpdatingDialog extends DialogFragment {

    private DialogInterface.OnClickListener mOnClickListener;

    public static ContentUpdatingDialog newInstance(DialogInterface.OnClickListener listener){
        ContentUpdatingDialog dialog = new ContentUpdatingDialog();
        dialog.setOnClickListener(listener);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Recreated by the framework, the dialog has lost its listener: the daily updates screen
        // that showed it is back in the container and takes the OK.
        if (savedInstanceState != null) {
            // If no fragment sits in the container, the listener becomes null and OK just
            // dismisses. A fragment there that does not implement OnClickListener throws
            // ClassCastException.
            mOnClickListener = (DialogInterface.OnClickListener) ((FragmentActivity) getActivity())
                    .getSupportFragmentManager().findFragmentById(R.id.container);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.content_updating_dialog_title)
                .setMessage(R.string.content_updating_dialog_message)
                .setPositiveButton(android.R.string.ok, mOnClickListener)
                .setNegativeButton(R.string.content_updating_dialog_negative, null);
        return builder.create();
    }

    private void setOnClickListener(DialogInterface.OnClickListener listener) {
        mOnClickListener = listener;
    }
}
