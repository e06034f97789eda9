/*
 * Prepares stored content in the background by making sure surgery milestones are in the database,
 * then replacing the doctor table, then marking loading complete and storing a version code.
 * Milestones already stored are rewritten with title duplicates merged; otherwise they are fetched
 * over REST, and a Retrofit error ends the task with false before doctors or flags are touched.
 * The result goes to the interactor on the UI thread through contentLoaded or loadFailed.
 */
package edu.virginia.healthsystem.eras.android.ui.dailyupdates;

import android.os.AsyncTask;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;
import com.pushtorefresh.storio.sqlite.queries.DeleteQuery;
import com.pushtorefresh.storio.sqlite.queries.Query;

import edu.virginia.healthsystem.eras.android.network.RestApi;
import edu.virginia.healthsystem.eras.android.persistence.DataStore;
import edu.virginia.healthsystem.eras.android.persistence.DoctorsUtil;
import edu.virginia.healthsystem.eras.android.persistence.database.SurgeryMilestoneSanitizer;
import edu.virginia.healthsystem.eras.android.persistence.database.entity.SurgeryMilestone;
import edu.virginia.healthsystem.eras.android.persistence.database.table.DoctorTableMeta;
import edu.virginia.healthsystem.eras.android.persistence.database.table.SurgeryMilestoneTableMeta;
import edu.virginia.healthsystem.eras.android.util.LogUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import retrofit.RetrofitError;

public class LoadAppContentTask extends AsyncTask<Void, Void, Boolean> {

    /**
     * Held weakly so a pending task does not keep the interactor alive; if it is collected, the
     * result is dropped.
     */
    private WeakReference<DailyUpdatesInteractor> mInteractorReference;
    private DataStore mDataStore;
    private StorIOSQLite mDatabase;
    private RestApi mRestClient;

    public LoadAppContentTask(DailyUpdatesInteractor interactor, DataStore dataStore,
                              StorIOSQLite database, RestApi restApi) {
        mInteractorReference = new WeakReference<>(interactor);
        mDataStore = dataStore;
        mDatabase = database;
        mRestClient = restApi;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        if (!setupMilestoneData()) {
            return false;
        }

        setupDoctorData();

        // Reached only after milestones are in place, so the complete flag is never set after a
        // failed fetch.
        mDataStore.setLoadContentComplete(true);
        mDataStore.setVersionCode(97);

        return true;
    }

    @Override
    protected void onPostExecute(Boolean loadComplete) {
        super.onPostExecute(loadComplete);

        // get() returns null once the interactor is gone, in which case neither callback runs.
        DailyUpdatesInteractor interactor = mInteractorReference.get();
        if (interactor != null) {
            if (loadComplete) {
                interactor.contentLoaded();
            } else {
                interactor.loadFailed();
            }
        }
    }

    private void setupDoctorData() {
        // Clearing first leaves the table holding only the list put below, so repeated runs do not
        // stack rows.
        deleteDoctors();

        mDatabase.put()
                .objects(DoctorsUtil.getDoctors())
                .prepare()
                .executeAsBlocking();
        LogUtils.log("Doctors added to database");
    }

    private boolean setupMilestoneData() {
        //If milestones exist in database, sanitize SurgeryMilestone collection
        List<SurgeryMilestone> milestones = getMilestonesFromDatabase();
        // A non-empty table means milestones were stored on an earlier run; they are read, the
        // table is emptied and the merged list written back, so the network is not used.
        if (milestones.size() > 0) {
            LogUtils.log("Database returned milestones: " + milestones.size());

            deleteMilestones();
            List<SurgeryMilestone> milestonesSanitized =
                    SurgeryMilestoneSanitizer.mergeDuplicatesOnTitle(milestones);

            mDatabase.put()
                    .objects(milestonesSanitized)
                    .prepare()
                    .executeAsBlocking();
            LogUtils.log("Milestone data sanitized: " + milestonesSanitized.size());
        } else {
            List<SurgeryMilestone> response;
            try {
                // Only a RetrofitError is caught; an empty response is still written and counts as
                // success.
                response = mRestClient.getSurgeryMilestones();
            } catch (RetrofitError e) {
                LogUtils.log("Failed to load app content", e);
                return false;
            }

            mDatabase.put()
                    .objects(response)
                    .prepare()
                    .executeAsBlocking();
            LogUtils.log("Milestone data added to database");
        }
        return true;
    }

    private List<SurgeryMilestone> getMilestonesFromDatabase() {
        // The query has no selection, so every row in the milestone table is returned.
        return mDatabase.get()
                .listOfObjects(SurgeryMilestone.class)
                .withQuery(
                        Query.builder()
                                .table(SurgeryMilestoneTableMeta.TABLE)
                                .build()
                )
                .prepare()
                .executeAsBlocking();
    }

    private void deleteMilestones() {
        deleteItemsByQuery(
                DeleteQuery.builder()
                        .table(SurgeryMilestoneTableMeta.TABLE)
                        .build()
        );
    }

    // Single-use method. If more than one is needed, consider a method to pass in table arg
    private void deleteDoctors() {
        deleteItemsByQuery(
                DeleteQuery.builder()
                        .table(DoctorTableMeta.TABLE)
                        .build()
        );
    }

    /**
     * Runs synchronously, like every other database call here, since the task is already off the
     * UI thread.
     */
    private void deleteItemsByQuery(DeleteQuery query) {
        mDatabase.delete().byQuery(query).prepare().executeAsBlocking();
    }
}
