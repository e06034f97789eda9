/*
 * Runs LoadDailyUpdatesTask's background step directly against the test database and data store,
 * with Joda time pinned so every day count comes out the same on each run. Each test seeds the
 * store through surgeryInDays and other setters and inserts milestone rows. It then calls run and
 * compares the result, flattened to names by describe, or reads back the day count that the task
 * wrote into the store. setUp must run before any helper because now, db and store come from it,
 * and tearDown puts the system clock back so later tests see real time.
 */
package edu.virginia.healthsystem.eras.android.ui.dailyupdates;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import edu.virginia.healthsystem.eras.android.AppTestCase;
import edu.virginia.healthsystem.eras.android.persistence.DataStore;
import edu.virginia.healthsystem.eras.android.persistence.DoctorsUtil;
import edu.virginia.healthsystem.eras.android.persistence.database.entity.SurgeryMilestone;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.Viewable;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.items.DateHeaderItem;
import edu.virginia.healthsystem.eras.android.ui.mysurgery.recycler.items.DoctorItem;
import edu.virginia.healthsystem.eras.android.ui.mysurgery.recycler.items.SurgeryChecklistItem;
import edu.virginia.healthsystem.eras.android.ui.mysurgery.recycler.items.UpcomingSurgeryItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static edu.virginia.healthsystem.eras.android.TestMilestones.general;
import static edu.virginia.healthsystem.eras.android.TestMilestones.insert;
import static edu.virginia.healthsystem.eras.android.TestMilestones.milestone;
import static org.junit.Assert.assertEquals;

/**
 * The daily updates list the task builds, and the day count to the next milestone it stores. The
 * clock is fixed at 09:00 today; surgeries are at 10:30.
 */
public class LoadDailyUpdatesTaskTest extends AppTestCase {

    /**
     * Today at 09:00, which is also the pinned clock value; describe compares dated headers
     * against this exact instant to name them "today".
     */
    private DateTime now;
    private StorIOSQLite db;
    private DataStore store;

    @Before
    public void setUp() {
        now = DateTime.now().withTime(9, 0, 0, 0);
        // Until tearDown, Joda's DateTime.now returns this instant, so offsets of whole days from
        // now land on exact calendar days.
        DateTimeUtils.setCurrentMillisFixed(now.getMillis());
        db = database();
        store = dataStore();
        // Seeds a count that equals none of the expected results (2, 1, MAX_VALUE), so the
        // day-count tests show that run wrote a new value.
        store.setDaysUntilNextMilestone(-5);
    }

    @After
    public void tearDown() {
        // Without this reset, the fixed instant would leak into any later test in the same JVM.
        DateTimeUtils.setCurrentMillisSystem();
    }

    /**
     * Marks a surgery as entered at 10:30 on the day `days` after today, with negative values for
     * past surgeries, and sets the doctor that the day-of-surgery test reads back from DoctorItem.
     */
    private void surgeryInDays(int days) {
        store.setSurgeryEntered(true);
        store.setSurgeryDateTime(now.plusDays(days).withTime(10, 30, 0, 0));
        store.setDoctor(DoctorsUtil.getDoctor(DoctorsUtil.Doctors.FRIEL));
    }

    private List<Viewable> run() {
        // Passes dataStore() rather than the store field, yet the tests change settings on store
        // and expect the task to see them. The no-op interactor means only the returned list is
        // checked.
        return new LoadDailyUpdatesTask(new NoInteractor(), dataStore(), db).doInBackground();
    }

    /** Milestones by title, headers by resource name or "today", other items by class name. */
    private List<String> describe(List<Viewable> items) {
        List<String> names = new ArrayList<>();
        for (Viewable item : items) {
            if (item instanceof SurgeryMilestone) {
                names.add(((SurgeryMilestone) item).title);
            } else if (item instanceof DateHeaderItem) {
                DateHeaderItem header = (DateHeaderItem) item;
                // A header without a date is a relative bucket label and is named by its string
                // resource entry name. A dated header equal to now reads "today", and any other
                // dated header reads as "date " plus its date.
                names.add(header.date == null ? app().getResources().getResourceEntryName(header.stringResId)
                        : header.date.isEqual(now) ? "today" : "date " + header.date);
            } else {
                // Cards such as WelcomeItem or CongratsItem are told apart only by simple class
                // name, so their contents are not checked here.
                names.add(item.getClass().getSimpleName());
            }
        }
        return names;
    }

    private static SurgeryMilestone withChecklist(SurgeryMilestone milestone, Boolean... checked) {
        // Both lists are fixed-size Arrays.asList views. The flags decide completeness: (true,
        // true) lets CongratsItem appear, while (true, false) keeps it away.
        milestone.checklist = Arrays.asList("a", "b");
        milestone.checklistIsChecked = Arrays.asList(checked);
        return milestone;
    }

    private static SurgeryMilestone inactive(SurgeryMilestone milestone) {
        // Rows changed here must be left out by the task whatever their other values are, as m21
        // and m4 show.
        milestone.isActive = false;
        return milestone;
    }

    @Test
    public void withoutSurgeryListsGeneralMilestonesSortedUnderOneHeaderPerBucket() {
        // With no surgery entered, the active General milestones are listed under relative bucket
        // headers instead of dates, after the three intro cards. Rows are inserted from m19 down
        // but expected as m1 to m19, so the order comes from the task and not from insertion. The
        // Ostomy row m20 and the inactive m21 are absent.
        insert(db, general(19, false, 20, 21), general(18, false, 14, 15), general(17, false, 10, 12),
                general(16, false, 7, 9), general(15, false, 6, 6), general(14, false, 5, 5),
                general(13, false, 4, 4), general(12, false, 3, 3), general(11, false, 2, 2),
                general(10, false, 1, 1), milestone(9, "Diet", "General", false, 0, 0, 9, 1),
                milestone(8, "Exercise", "General", true, 0, 0, 9, 2), milestone(7, "Other", "General", true, 0, 0, 9, 5),
                general(6, true, 1, 1), general(5, true, 2, 2), general(4, true, 3, 1), general(3, true, 7, 5),
                general(2, true, 8, 8), general(1, true, 14, 10),
                milestone(20, "Information", "Ostomy", true, 7, 7, 9, 0), inactive(general(21, true, 7, 7)));

        // m9 sits under the day-of-surgery header together with m7 and m8 rather than under a
        // header of its own, so each bucket header appears once however many milestones fall in
        // it.
        assertEquals(Arrays.asList("WelcomeItem", "LearnErasItem", "LearnAppItem",
                "date_header_two_weeks_before", "m1", "m2",
                "date_header_one_week_before", "m3", "m4",
                "date_header_two_days_before", "m5",
                "date_header_one_day_before", "m6",
                "date_header_day_of_surgery", "m7", "m8",
                "m9",
                "date_header_one_day_after", "m10",
                "date_header_two_days_after", "m11",
                "date_header_day_of_discharge", "m12",
                "date_header_one_day_after_discharge", "m13",
                "date_header_two_days_after_discharge", "m14", "m15",
                "date_header_one_week_after", "m16",
                "date_header_one_week_after_discharge", "m17",
                "date_header_two_weeks_after", "m18", "m19"), describe(run()));
    }

    @Test
    public void beforeSurgeryListsTodayLearnCardsAndMilestonesActiveNow() {
        // Ten days before surgery the expected list holds m3, m5, m1 and m2, in that order, and
        // leaves out m4, m6 and m7. m1's half-ticked checklist is why no CongratsItem ends this
        // list.
        surgeryInDays(10);
        insert(db, withChecklist(milestone(1, "Information", "General", true, 12, 8, 9, 0), true, false),
                milestone(2, "Action", "General", true, 10, 10, 9, 0),
                milestone(3, "Medications", "General", true, 14, 10, 9, 0),
                milestone(4, "Diet", "General", true, 14, 11, 9, 0),
                milestone(5, "Exercise", "General", true, 12, 8, 8, 0),
                general(6, true, 9, 1), general(7, false, 1, 2));

        assertEquals(Arrays.asList("today", "LearnErasItem", "LearnAppItem", "m3", "m5", "m1", "m2"),
                describe(run()));
    }

    @Test
    public void onlySelectedSurgeryTypesAndActiveRowsAppear() {
        surgeryInDays(10);
        insert(db, milestone(1, "Diet", "General", true, 10, 10, 9, 0),
                milestone(2, "Diet", "Ostomy", true, 10, 10, 10, 0),
                milestone(3, "Diet", "Bowel Prep", true, 10, 10, 11, 0),
                inactive(milestone(4, "Diet", "General", true, 10, 10, 12, 0)));

        // run is called twice on one database with different type switches. Ostomy on adds m2;
        // Bowel Prep on, with Ostomy off, adds m3. General m1 shows both times and inactive m4
        // never does.
        store.setOstomyEnabled(true);
        List<String> ostomy = describe(run());
        // Ostomy is switched off before Bowel Prep is switched on, so the second list reflects
        // Bowel Prep alone.
        store.setOstomyEnabled(false);
        store.setBowelPrepEnabled(true);
        List<String> bowelPrep = describe(run());

        assertEquals(Arrays.asList("today", "LearnErasItem", "LearnAppItem", "m1", "m2", "CongratsItem"), ostomy);
        assertEquals(Arrays.asList("today", "LearnErasItem", "LearnAppItem", "m1", "m3", "CongratsItem"), bowelPrep);
    }

    @Test
    public void congratsFollowWhenEveryMilestoneIsComplete() {
        surgeryInDays(10);
        // m1's checklist is fully ticked and m2 has no checklist, which still counts as complete,
        // so CongratsItem follows the milestones.
        insert(db, withChecklist(general(1, true, 12, 8), true, true), general(2, true, 10, 10));

        assertEquals(Arrays.asList("today", "LearnErasItem", "LearnAppItem", "m1", "m2", "CongratsItem"),
                describe(run()));
    }

    @Test
    public void dayOfSurgeryShowsSurgeryCardsAndNoCongratsWithoutMilestones() {
        // On surgery day the surgery cards take the place of the learn cards. With no milestones
        // inserted, even a fully ticked surgery checklist brings no CongratsItem.
        surgeryInDays(0);
        store.setSurgeryChecklist(Arrays.asList(true, true));

        List<Viewable> items = run();

        assertEquals(Arrays.asList("today", "UpcomingSurgeryItem", "DoctorItem", "MyChartItem",
                "SurgeryChecklistItem", "ParkingDirectionsItem", "HospitalDirectionsItem"), describe(items));
        // Index 1 is the card right after today's header, and it must carry the surgery time
        // stored by surgeryInDays.
        assertEquals(store.getSurgeryDateTime(), ((UpcomingSurgeryItem) items.get(1)).surgeryDate);
        assertEquals(DoctorsUtil.getDoctor(DoctorsUtil.Doctors.FRIEL).name, ((DoctorItem) items.get(2)).doctor.name);
        // The surgery checklist flags pass from the store to the card unchanged.
        assertEquals(Arrays.asList(true, true), ((SurgeryChecklistItem) items.get(4)).checklist);
    }

    @Test
    public void incompleteSurgeryChecklistPreventsCongrats() {
        surgeryInDays(0);
        store.setSurgeryChecklist(Arrays.asList(true, false));
        // The last four items show m1 after the surgery cards with no CongratsItem after it,
        // because one surgery checklist entry is unticked; a list shorter than four would make
        // subList throw.
        insert(db, general(1, true, 0, 0));

        List<String> items = describe(run());

        assertEquals(Arrays.asList("SurgeryChecklistItem", "ParkingDirectionsItem", "HospitalDirectionsItem", "m1"),
                items.subList(items.size() - 4, items.size()));
    }

    @Test
    public void twoDaysAfterSurgeryShowsNoCard() {
        // Two days after surgery only today's header remains: the surgery cards are gone and the
        // discharge card has not appeared yet.
        surgeryInDays(-2);
        assertEquals(Arrays.asList("today"), describe(run()));
    }

    @Test
    public void fromDayThreeShowsDischargeCard() {
        // From day three, with discharge not confirmed, the discharge card shows.
        surgeryInDays(-3);
        assertEquals(Arrays.asList("today", "PatientDischargeItem"), describe(run()));
    }

    @Test
    public void confirmedDischargeShowsCallCardUntilTwoWeeksAfterDischarge() {
        // Discharge was 13 days ago, one day short of two weeks, so the call card shows instead of
        // the survey card.
        surgeryInDays(-16);
        store.setDischargeConfirmed(true);
        store.setDischargeDate(now.minusDays(13));
        assertEquals(Arrays.asList("today", "PostSurgeryCallItem"), describe(run()));
    }

    @Test
    public void twoWeeksAfterDischargeShowsSurveyCardAndCongratsOnceTaken() {
        surgeryInDays(-20);
        store.setDischargeConfirmed(true);
        // 23:00 fourteen days ago is only 13 days and 10 hours before 09:00 today, yet the survey
        // card is expected, so the two-week threshold counts calendar days. Because the survey is
        // taken, CongratsItem follows.
        store.setDischargeDate(now.minusDays(14).withTime(23, 0, 0, 0));
        store.setSurveyTaken(true);
        assertEquals(Arrays.asList("today", "PatientSatisfactionItem", "CongratsItem"), describe(run()));
    }

    @Test
    public void storesDaysUntilTheEarliestUpcomingMilestoneStarts() {
        surgeryInDays(10);
        // With surgery ten days away the task must store 2, overwriting the -5 seeded in setUp.
        insert(db, general(1, true, 10, 8), general(2, true, 8, 1), general(3, false, 1, 2));
        run();
        assertEquals(2, store.getDaysUntilNextMilestone());
    }

    @Test
    public void withoutUpcomingMilestoneStoresDaysLeftToDaySeventeen() {
        surgeryInDays(-16);
        // Sixteen days after surgery, with no milestone ahead, the count is the days left to day
        // seventeen: 17 - 16 = 1.
        insert(db, general(1, false, 3, 20));
        run();
        assertEquals(1, store.getDaysUntilNextMilestone());
    }

    @Test
    public void fromDaySeventeenStoresMaxValue() {
        // From day seventeen the task stores Integer.MAX_VALUE, the value
        // CongratsViewTypeHandlerTest maps to the final congrats text.
        surgeryInDays(-17);
        run();
        assertEquals(Integer.MAX_VALUE, store.getDaysUntilNextMilestone());
    }

    /**
     * Every callback does nothing, because the tests call doInBackground directly and read its
     * return value.
     */
    private static class NoInteractor implements DailyUpdatesInteractor {
        @Override public void setPresenter(DailyUpdatesPresenter presenter) { }
        @Override public void getCollection() { }
        @Override public void deliverCollection(List<Viewable> content) { }
        @Override public void contentLoaded() { }
        @Override public void loadFailed() { }
    }
}
