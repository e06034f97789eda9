/*
 * Sets up the contact-information screen. On creation it titles the screen from a string resource
 * and hides the main activity's surgery action item. Its two overrides supply the layout resource
 * and the analytics screen name that the base fragment's hooks ask for.
 */
package edu.virginia.healthsystem.eras.android.ui.settings;

import android.os.Bundle;

import edu.virginia.healthsystem.eras.android.R;
import edu.virginia.healthsystem.eras.android.ui.MainActivity;
import edu.virginia.healthsystem.eras.android.ui.common.BaseFragment;
import edu.virginia.healthsystem.eras.android.util.AnalyticsUtil;

public class ContactInfoFragment extends BaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.contact_info_resources));
        ((MainActivity)getActivity()).setSurgeryActionItemVisibility(false);
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_contact_info;
    }


    @Override
    protected String getScreenName() {
        return AnalyticsUtil.SCREEN_RESOURCES;
    }
}
