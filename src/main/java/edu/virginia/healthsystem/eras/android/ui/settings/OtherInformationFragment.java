package edu.virginia.healthsystem.eras.android.ui.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import edu.virginia.healthsystem.eras.android.R;
import edu.virginia.healthsystem.eras.android.di.Dagger;
import edu.virginia.healthsystem.eras.android.notification.NotificationScheduler;
import edu.virginia.healthsystem.eras.android.persistence.DataStore;
import edu.virginia.healthsystem.eras.android.persistence.database.table.DoctorTableMeta;
import edu.virginia.healthsystem.eras.android.persistence.database.table.SurgeryMilestoneTableMeta;
import edu.virginia.healthsystem.eras.android.ui.MainActivity;
import edu.virginia.healthsystem.eras.android.ui.SplashActivity;
import edu.virginia.healthsystem.eras.android.ui.common.BaseFragment;
import edu.virginia.healthsystem.eras.android.ui.common.InfoDialog;
import edu.virginia.healthsystem.eras.android.ui.web.WebActivity;
import edu.virginia.healthsystem.eras.android.util.AnalyticsUtil;

import javax.inject.Inject;

public class OtherInformationFragment extends BaseFragment {

    @Inject DataStore mDataStore;
    /**
     * Used only by the reset, to empty the doctor and surgery milestone tables.
     */
    @Inject StorIOSQLite mDatabase;
    @Inject NotificationScheduler mNotificationScheduler;
    @Bind(R.id.wt_attribution) ImageView wtAttribution;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_other_info;
    }

    /**
     * No analytics screen name is supplied for this screen.
     */
    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.other_information));
        ((MainActivity)getActivity()).setSurgeryActionItemVisibility(false);
        // Injection happens in onCreate, before any view exists, so the injected fields are set by
        // the time any click handler can run.
        Dagger.mainComponent(getActivity()).inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        wtAttribution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW with an https URI lets the system pick an app outside this one to
                // show the page.
                Intent wtAttributionIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.studio.example"));
                startActivity(wtAttributionIntent);
            }
        });
    }

    @OnClick(R.id.bt_privacy_policy)
    public void privacyPolicyPressed() {
        WebActivity.start(getActivity(), "https://hospital.example/privacy-policy", "Privacy Policy");
    }

    @OnClick(R.id.bt_terms_of_service)
    public void termsOfServicePressed() {
        InfoDialog dialog = InfoDialog.newInstance(getString(R.string.terms_of_service), getString(R.string.terms_of_service_text));
        // Shown through the activity's platform fragment manager; the second argument is the tag,
        // not the visible title, which comes from the string resources.
        dialog.show(getActivity().getFragmentManager(), "Terms of Service");
    }


    @OnClick(R.id.bt_copyright)
    public void copyrightPressed() {
        InfoDialog dialog = InfoDialog.newInstance(getString(R.string.copyright), getString(R.string.copyright_text));
        dialog.show(getActivity().getFragmentManager(), "Copyright");
    }

    @OnClick(R.id.bt_reset)
    public void resetPressed() {
        // Nothing is deleted unless the user confirms; the negative button has no listener, so it
        // only dismisses the dialog.
        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogStyle)
                .setTitle(R.string.reset_dialog_title)
                .setMessage(R.string.reset_dialog_message)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The event is tracked before anything is cleared. Then all scheduled
                        // notifications are cancelled, while the milestones they were set for are
                        // still stored, preferences are wiped, and both tables are emptied.
                        mAnalyticsManager.trackEvent(AnalyticsUtil.CATEGORY_SETTINGS, AnalyticsUtil.ACTION_RESET);
                        mNotificationScheduler.cancelAll();
                        mDataStore.clear();
                        // executeAsBlocking returns only after each delete has run, so both tables
                        // are empty by the time the splash screen starts; it runs on the thread
                        // handling the click.
                        mDatabase.delete().byQuery(DoctorTableMeta.DELETE_ALL).prepare().executeAsBlocking();
                        mDatabase.delete().byQuery(SurgeryMilestoneTableMeta.DELETE_ALL).prepare().executeAsBlocking();
                        // Finishing the current activity after starting the splash keeps back
                        // navigation from returning to screens built on the cleared data.
                        SplashActivity.start(getActivity());
                        getActivity().finish();
                    }
                })
                .setNegativeButton(android.R.string.no, null)
                .create();
        dialog.show();
    }
}
