/*
 * Builds, off the UI thread, the list of items shown on the daily updates screen. It first reads
 * milestones from the database, filtered by the milestone types and the surgery types the data
 * store enables when a surgery is entered, and limited to the general surgery type when not. It
 * then closes the database and sorts the milestones. With a surgery entered it adds today's
 * header, cards for the current phase, the milestones active today and possibly a congrats card,
 * and stores the days until the next milestone; without one it adds introductory cards and groups
 * milestones under relative-day headers. The finished list goes to the interactor if it is still
 * reachable.
 */
package edu.virginia.healthsystem.eras.android.ui.dailyupdates;

import android.os.AsyncTask;

import com.bugsnag.android.Bugsnag;
import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import edu.virginia.healthsystem.eras.android.R;
import edu.virginia.healthsystem.eras.android.persistence.DataStore;
import edu.virginia.healthsystem.eras.android.persistence.database.entity.Doctor;
import edu.virginia.healthsystem.eras.android.persistence.database.entity.SurgeryMilestone;
import edu.virginia.healthsystem.eras.android.persistence.database.table.SurgeryMilestoneTableMeta;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.Completable;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.Viewable;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.items.CongratsItem;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.items.DateHeaderItem;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.items.LearnAppItem;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.items.LearnErasItem;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.items.PatientDischargeItem;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.items.PatientSatisfactionItem;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.items.PostSurgeryCallItem;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.items.WelcomeItem;
import edu.virginia.healthsystem.eras.android.ui.mysurgery.recycler.items.DoctorItem;
import edu.virginia.healthsystem.eras.android.ui.mysurgery.recycler.items.HospitalDirectionsItem;
import edu.virginia.healthsystem.eras.android.ui.mysurgery.recycler.items.MyChartItem;
import edu.virginia.healthsystem.eras.android.ui.mysurgery.recycler.items.ParkingDirectionsItem;
import edu.virginia.healthsystem.eras.android.ui.mysurgery.recycler.items.SurgeryChecklistItem;
import edu.virginia.healthsystem.eras.android.ui.mysurgery.recycler.items.UpcomingSurgeryItem;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalDate;

public class LoadDailyUpdatesTask extends AsyncTask<Void, Void, List<Viewable>> {

    /**
     * Weak so the task does not keep the interactor alive; onPostExecute skips delivery once it is
     * collected.
     */
    private WeakReference<DailyUpdatesInteractor> mInteractorReference;
    private DataStore mDataStore;
    private StorIOSQLite mDatabase;

    public LoadDailyUpdatesTask(DailyUpdatesInteractor interactor, DataStore dataStore,
                                StorIOSQLite database) {
        mInteractorReference = new WeakReference<>(interactor);
        mDataStore = dataStore;
        mDatabase = database;
    }

    @Override
    protected List<Viewable> doInBackground(Void... voids) {
        // Captured once so every date comparison in this run uses the same instant.
        DateTime dateToday = DateTime.now();
        boolean surgeryIsSet = mDataStore.isSurgeryEntered();
        List<SurgeryMilestone> milestones = new ArrayList<>();

        //
        // Collect the milestones
        //
        if (surgeryIsSet) {
            // Information, action, medication, diet and exercise milestones are requested
            // together; surgery types start with general and grow with the ostomy and bowel prep
            // flags.
            List<String> milestoneTypes = new ArrayList<>();
            milestoneTypes.add(SurgeryMilestoneTableMeta.MILESTONE_TYPE_INFORMATION);
            milestoneTypes.add(SurgeryMilestoneTableMeta.MILESTONE_TYPE_ACTION);
            milestoneTypes.add(SurgeryMilestoneTableMeta.MILESTONE_TYPE_MEDICATION);
            milestoneTypes.add(SurgeryMilestoneTableMeta.MILESTONE_TYPE_DIET);
            milestoneTypes.add(SurgeryMilestoneTableMeta.MILESTONE_TYPE_EXERCISE);

            List<String> surgeryTypes = new ArrayList<>();
            surgeryTypes.add(SurgeryMilestoneTableMeta.SURGERY_TYPE_GENERAL);

            if (mDataStore.isOstomyEnabled()) {
                surgeryTypes.add(SurgeryMilestoneTableMeta.SURGERY_TYPE_OSTOMY);
            }

            if (mDataStore.isBowelPrepEnabled()) {
                surgeryTypes.add(SurgeryMilestoneTableMeta.SURGERY_TYPE_BOWEL_PREP);
            }

            // Both branches append to the same list, so the later steps do not care which query
            // ran.
            milestones.addAll(mDatabase.get()
                    .listOfObjects(SurgeryMilestone.class)
                    .withQuery(
                        SurgeryMilestoneTableMeta.queryWithTypesAndSurgeries(milestoneTypes, surgeryTypes)
                    )
                    .prepare()
                    .executeAsBlocking());
        } else {
            milestones.addAll(mDatabase.get()
                    .listOfObjects(SurgeryMilestone.class)
                    .withQuery(
                        SurgeryMilestoneTableMeta.queryWithSurgeryType(SurgeryMilestoneTableMeta.SURGERY_TYPE_GENERAL)
                    )
                    .prepare()
                    .executeAsBlocking());

        }
        // The database is closed once milestones are read, before any list building; an
        // IOException is printed and reported to Bugsnag, but the build continues.
        try {
            mDatabase.close();
        } catch (IOException e) {
            e.printStackTrace();
            Bugsnag.notify(e);
        }
        // Sorted by SurgeryMilestone's natural ordering, which decides the order milestones appear
        // in both branches below.
        Collections.sort(milestones);

        //
        // Build the main collection
        //
        List<Viewable> dailyUpdatesList = new ArrayList<>();

        if (surgeryIsSet) {
            DateTime dateSurgery = mDataStore.getSurgeryDateTime();
            // Both dates are cut to midnight so the count is whole calendar days: surgery Monday
            // 15:00 and today Wednesday 08:00 give 2; a future surgery gives a negative count.
            int daysFromSurgery = Days.daysBetween(dateSurgery.withTime(0,0,0,0), dateToday.withTime(0, 0, 0, 0)).getDays();
            boolean isDayOfSurgery = sameDate(dateToday, dateSurgery);

            boolean isPostDischarge;
            // From day 3 after surgery the patient counts as post discharge, e.g. surgery on the
            // 10th makes the 13th the first such day.
            if (daysFromSurgery >= 3) {
                isPostDischarge = true;
            } else {
                isPostDischarge = false;
            }

            // Add today's date
            dailyUpdatesList.add(new DateHeaderItem(dateToday));

            // The branches are exclusive: before surgery, on its date, from day 3 until 14 days
            // after the stored discharge date, or past that point; otherwise no phase card is
            // added.
            if (daysFromSurgery < 0) {
                dailyUpdatesList.add(new LearnErasItem());
                dailyUpdatesList.add(new LearnAppItem());
            } else if (isDayOfSurgery) {
                dailyUpdatesList.add(new UpcomingSurgeryItem(dateSurgery));

                Doctor doctor = mDataStore.getDoctor();
                dailyUpdatesList.add(new DoctorItem(doctor));
                dailyUpdatesList.add(new MyChartItem());

                List<Boolean> checklist = mDataStore.getSurgeryChecklist();
                dailyUpdatesList.add(new SurgeryChecklistItem(checklist));

                dailyUpdatesList.add(new ParkingDirectionsItem());
                dailyUpdatesList.add(new HospitalDirectionsItem());
            } else if (isPostDischarge && !isTwoWeeksAfterDischarge(dateToday)) {
                // Add post discharge item
                dailyUpdatesList.add((mDataStore.isDischargeConfirmed()) ?
                        new PostSurgeryCallItem(mDataStore.getPostSurgeryChecklist(), mDataStore.getDoctor()) :
                        new PatientDischargeItem());
            } else if (isTwoWeeksAfterDischarge(dateToday)) {
                dailyUpdatesList.add(new PatientSatisfactionItem(mDataStore.isSurveyTaken()));
            }

            // Add matching milestones
            for (SurgeryMilestone milestone : milestones) {
                // Active means today's instant falls inside the interval the milestone derives
                // from the surgery date; milestones keep their sorted order.
                if (milestone.getActiveInterval(dateSurgery).contains(dateToday)) {
                    dailyUpdatesList.add(milestone);
                }
            }

            // Finds the milestone whose start day is earliest among those starting after now; ties
            // keep the first in sorted order because isBefore is strict.
            SurgeryMilestone nextMilestone = null;
            for (SurgeryMilestone milestone : milestones) {
                DateTime milestoneStart = milestone.getDateRelativeTo(dateSurgery).withTime(0,0,0,0);
                // The start is at midnight but now keeps its time of day, so a milestone starting
                // today is not after now and never counts as next.
                if (milestoneStart.isAfter(dateToday)) {
                    if (nextMilestone == null) {
                        nextMilestone = milestone;
                    } else {
                        DateTime currentNextDate = nextMilestone.getDateRelativeTo(dateSurgery).withTime(0,0,0,0);
                        if (milestoneStart.isBefore(currentNextDate)) {
                            nextMilestone = milestone;
                        }
                    }
                }
            }

            // With no later milestone the stored count is 17 minus days since surgery, e.g. day 5
            // stores 12 and three days before surgery stores 20; from day 17 on it stores
            // Integer.MAX_VALUE.
            if (nextMilestone == null) {
                if (daysFromSurgery < 17) {
                    mDataStore.setDaysUntilNextMilestone(17 - daysFromSurgery);
                } else {
                    mDataStore.setDaysUntilNextMilestone(Integer.MAX_VALUE);
                }
            } else {
                // Counted in calendar days from today to the milestone's start day, as chosen above.
                mDataStore.setDaysUntilNextMilestone(Days.
                    daysBetween(dateToday.withTime(0,0,0,0), nextMilestone.getDateRelativeTo(dateSurgery).withTime(0,0,0,0)).
                    getDays());
            }

            //
            // Last smidgen of view logic
            //

            // If all completable milestones are complete, show congrats item
            boolean shouldAddCongratsItem = true;
            // Any incomplete Completable item turns the flag off; with no Completable items it
            // stays on, which is why the next check is needed.
            for (Viewable viewable : dailyUpdatesList) {
                if (viewable instanceof Completable) {
                    Completable completable = (Completable)viewable;
                    if (!completable.isComplete()) {
                        shouldAddCongratsItem = false;
                    }
                }
            }

            // Only add congrats item if milestones were added or the survey was taken
            boolean milestonesExist = false;
            for (Viewable viewable : dailyUpdatesList) {
                if (viewable instanceof SurgeryMilestone) {
                    milestonesExist = true;
                    break;
                }
            }

            // A list with no milestones and no incomplete Completable gets the card only once the
            // survey was taken.
            if (shouldAddCongratsItem && (milestonesExist || mDataStore.isSurveyTaken())) {
                dailyUpdatesList.add(new CongratsItem());
            }
        } else {
            // Surgery is not set
            dailyUpdatesList.add(new WelcomeItem());
            dailyUpdatesList.add(new LearnErasItem());
            dailyUpdatesList.add(new LearnAppItem());

            // Collate milestones beneath relevant date headers
            appendDateHeaders(dailyUpdatesList, milestones);
        }

        return dailyUpdatesList;
    }

    /**
     * Walks the milestones in the order given and, before each one, inserts the header for its
     * startRange bucket if that bucket has no header yet, then adds the milestone. Pre-op
     * milestones use ranges counted before surgery and the others use ranges after it. Each header
     * appears at most once, so if the list is not ordered by startRange a header can sit above
     * milestones from other buckets.
     */
    private void appendDateHeaders(List<Viewable> dailyUpdatesList, List<SurgeryMilestone> milestones) {
        // Set flags for each value of startRange
        boolean twoWeeksBeforeSet = false;
        boolean oneWeekBeforeSet = false;
        boolean twoDaysBeforeSet = false;
        boolean oneDayBeforeSet = false;
        boolean dayOfSurgerySet = false;
        boolean oneDayAfterSet = false;
        boolean twoDaysAfterSet = false;
        boolean oneWeekAfterSet = false;
        boolean twoWeeksAfterSet = false;
        boolean dayOfDischargeSet = false;
        boolean oneDayAfterDischargeSet = false;
        boolean twoDaysAfterDischargeSet = false;
        boolean oneWeekAfterDischargeSet = false;

        for (SurgeryMilestone milestone : milestones) {
            if (milestone.isPreOpAction) {
                // Pre-op buckets: (7,14] two weeks before, (2,7] one week, (1,2] two days, (0,1]
                // one day, exactly 0 day of surgery; a startRange above 14 or below 0 gets no
                // header.
                if (!twoWeeksBeforeSet && milestone.startRange <= 14 && milestone.startRange > 7) {
                    dailyUpdatesList.add(new DateHeaderItem(R.string.date_header_two_weeks_before));
                    twoWeeksBeforeSet = true;
                } else if (!oneWeekBeforeSet && milestone.startRange <= 7 && milestone.startRange > 2) {
                    dailyUpdatesList.add(new DateHeaderItem(R.string.date_header_one_week_before));
                    oneWeekBeforeSet = true;
                } else if (!twoDaysBeforeSet && milestone.startRange <= 2 && milestone.startRange > 1) {
                    dailyUpdatesList.add(new DateHeaderItem(R.string.date_header_two_days_before));
                    twoDaysBeforeSet = true;
                } else if (!oneDayBeforeSet && milestone.startRange <= 1 && milestone.startRange > 0) {
                    dailyUpdatesList.add(new DateHeaderItem(R.string.date_header_one_day_before));
                    oneDayBeforeSet = true;
                } else if (!dayOfSurgerySet && milestone.startRange == 0) {
                    dailyUpdatesList.add(new DateHeaderItem(R.string.date_header_day_of_surgery));
                    dayOfSurgerySet = true;
                }
            } else {
                // Post-op buckets: [1,2) one day after, [2,3) two days, [3,4) discharge day, [4,5)
                // one day after discharge, [5,7) two days after discharge, [7,10) one week after,
                // [10,14) one week after discharge, 14 and up two weeks after; below 1 gets no
                // header.
                if (!oneDayAfterSet && milestone.startRange >= 1 && milestone.startRange < 2) {
                    dailyUpdatesList.add(new DateHeaderItem(R.string.date_header_one_day_after));
                    oneDayAfterSet = true;
                } else if (!twoDaysAfterSet && milestone.startRange >= 2 && milestone.startRange < 3) {
                    dailyUpdatesList.add(new DateHeaderItem(R.string.date_header_two_days_after));
                    twoDaysAfterSet = true;
                } else if (!dayOfDischargeSet && milestone.startRange >= 3 && milestone.startRange < 4) {
                    dailyUpdatesList.add(new DateHeaderItem(R.string.date_header_day_of_discharge));
                    dayOfDischargeSet = true;
                } else if (!oneDayAfterDischargeSet && milestone.startRange >= 4 && milestone.startRange < 5) {
                    dailyUpdatesList.add(new DateHeaderItem(R.string.date_header_one_day_after_discharge));
                    oneDayAfterDischargeSet = true;
                } else if (!twoDaysAfterDischargeSet && milestone.startRange >= 5 && milestone.startRange < 7) {
                    dailyUpdatesList.add(new DateHeaderItem(R.string.date_header_two_days_after_discharge));
                    twoDaysAfterDischargeSet = true;
                } else if (!oneWeekAfterSet && milestone.startRange >= 7 && milestone.startRange < 10) {
                    dailyUpdatesList.add(new DateHeaderItem(R.string.date_header_one_week_after));
                    oneWeekAfterSet = true;
                } else if (!oneWeekAfterDischargeSet && milestone.startRange >= 10 && milestone.startRange < 14) {
                    dailyUpdatesList.add(new DateHeaderItem(R.string.date_header_one_week_after_discharge));
                    oneWeekAfterDischargeSet = true;
                } else if (!twoWeeksAfterSet && milestone.startRange >= 14) {
                    dailyUpdatesList.add(new DateHeaderItem(R.string.date_header_two_weeks_after));
                    twoWeeksAfterSet = true;
                }
            }
            // Every milestone is added whether or not a header was inserted before it.
            dailyUpdatesList.add(milestone);
        }
    }

    /**
     * Compares calendar dates after moving dt2 into dt1's zone, so a surgery stored in another
     * zone is judged by today's zone; e.g. 23:00 UTC compared from UTC+2 falls on the next day.
     */
    private boolean sameDate(DateTime dt1, DateTime dt2) {
        LocalDate ld1 = new LocalDate(dt1);
        LocalDate ld2 = new LocalDate(dt2.withZone(dt1.getZone()));
        return ld1.equals(ld2);
    }

    /**
     * A missing discharge date gives false; otherwise the result is true from 14 calendar days
     * after it, e.g. discharge on the 1st is true from the 15th.
     */
    private boolean isTwoWeeksAfterDischarge(DateTime now) {
        DateTime dischargeDate = mDataStore.getDischargeDate();
        return (dischargeDate != null) &&
                Days.daysBetween(dischargeDate.withTime(0,0,0,0), now.withTime(0, 0, 0, 0)).getDays() >= 14;
    }

    @Override
    protected void onPostExecute(List<Viewable> viewables) {
        super.onPostExecute(viewables);
        // Runs on the UI thread; delivery is skipped if the interactor was collected.
        DailyUpdatesInteractor interactor = mInteractorReference.get();
        if (interactor != null) {
            interactor.deliverCollection(viewables);
        }
    }

}
