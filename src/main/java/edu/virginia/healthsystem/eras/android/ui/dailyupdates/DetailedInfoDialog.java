package edu.virginia.healthsystem.eras.android.ui.dailyupdates;

import android.os.Bundle;

import edu.virginia.healthsystem.eras.android.ui.common.InfoDialog;

/**
 * An InfoDialog with the detailed text of a card and no title.
 */
public class DetailedInfoDialog extends InfoDialog {

    public static DetailedInfoDialog newInstance(String detailedInfo) {
        DetailedInfoDialog dialog = new DetailedInfoDialog();
        Bundle b = new Bundle();
        b.putString(KEY_TITLE, "");
        b.putString(KEY_MESSAGE, detailedInfo);
        dialog.setArguments(b);
        return dialog;
    }
}
