/*
 * Alert asking whether to allow notifications, with both buttons wired to a single
 * DialogInterface.OnClickListener supplied through newInstance. The listener lives only in an
 * instance field, so it does not survive recreation, and onCreateDialog then looks it up again
 * from the fragment in the container.
 */
package edu.virginia.healthsystem.eras.android.ui.editsurgery;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import edu.virginia.healthsystem.eras.android.R;

public class PushNotificationDialog extends DialogFragment {

    /**
     * Equal to the platform's positive (-1) and negative (-2) button codes, which the listener
     * receives as which.
     */
    public static final int RESULT_ALLOW = -1;
    public static final int RESULT_DISALLOW = -2;

    private DialogInterface.OnClickListener mOnClickListener;

    public static PushNotificationDialog newInstance(DialogInterface.OnClickListener clickListener) {
        PushNotificationDialog dialog = new PushNotificationDialog();
        dialog.setOnClickListener(clickListener);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Recreated by the framework, the dialog has lost its listener: the screen that showed it is
        // back in the container and takes the answer.
        if (savedInstanceState != null) {
            // Whatever fragment occupies the container must implement
            // DialogInterface.OnClickListener or this cast throws; an empty container leaves the
            // buttons with a null listener.
            mOnClickListener = (DialogInterface.OnClickListener) ((FragmentActivity) getActivity())
                    .getSupportFragmentManager().findFragmentById(R.id.container);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.notification_dialog_title)
                .setMessage(R.string.notification_dialog_message)
                .setPositiveButton(android.R.string.ok, mOnClickListener)
                .setNegativeButton(R.string.notification_dialog_negative, mOnClickListener);
        return builder.create();
    }

    private void setOnClickListener(DialogInterface.OnClickListener clickListener) {
        mOnClickListener = clickListener;
    }
}
