/*
 * Checks the persisted settings store from the shared test base in three ways. It checks the
 * values before anything is written. It checks that dates, a doctor and checklist lists read back
 * equal to what was written. It checks that clear() returns every asserted field to those first
 * values. One helper holds the full list of default expectations, so the fresh-store test and the
 * after-clear test compare against the same baseline. A field added to the store must be added
 * there for both tests to cover it.
 */
package edu.virginia.healthsystem.eras.android.persistence;

import edu.virginia.healthsystem.eras.android.AppTestCase;
import edu.virginia.healthsystem.eras.android.persistence.database.entity.Doctor;

import java.util.Arrays;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class DataStoreTest extends AppTestCase {

    /**
     * Shared baseline for the fresh-store and after-clear tests. The medications, diet, actions
     * and exercise toggles are on, and every other flag is off. Both counters are 1, and every
     * doctor, checklist and date getter returns null.
     */
    private static void assertDefaults(DataStore store) {
        assertTrue(store.isMedicationsEnabled());
        assertTrue(store.isDietEnabled());
        assertTrue(store.isActionsEnabled());
        assertTrue(store.isExerciseEnabled());
        assertFalse(store.isOstomyEnabled());
        assertFalse(store.isBowelPrepEnabled());
        assertFalse(store.isSurgeryEntered());
        assertFalse(store.isSurgeryChecklistReminderSet());
        assertFalse(store.isLoadContentComplete());
        assertFalse(store.isDischargeConfirmed());
        assertFalse(store.isSurgeryConfirmed());
        assertFalse(store.isSurveyTaken());
        assertEquals(1, store.getDaysUntilNextMilestone());
        assertEquals(1, store.getVersionCode());
        assertNull(store.getDoctor());
        assertNull(store.getSurgeryChecklist());
        assertNull(store.getPostSurgeryChecklist());
        assertNull(store.getSurgeryDateTime());
        assertNull(store.getDischargeDate());
    }

    @Test
    public void freshStoreHasDefaults() {
        // Expects dataStore() to give back a store that nothing in this test has written to yet.
        assertDefaults(dataStore());
    }

    @Test
    public void setDatesRoundTripByMillis() {
        DateTime surgery = new DateTime(2021, 6, 15, 7, 45, DateTimeZone.UTC);
        DateTime discharge = new DateTime(2021, 6, 19, 11, 0, DateTimeZone.UTC);
        dataStore().setSurgeryDateTime(surgery);
        dataStore().setDischargeDate(discharge);

        // Compares instants rather than DateTime objects. A read-back value in another zone or
        // chronology still passes if it names the same millisecond, where DateTime.equals would
        // fail it.
        assertEquals(surgery.getMillis(), dataStore().getSurgeryDateTime().getMillis());
        assertEquals(discharge.getMillis(), dataStore().getDischargeDate().getMillis());
    }

    @Test
    public void doctorAndChecklistsRoundTrip() {
        dataStore().setDoctor(new Doctor(2L, "Dr. Jones", "Surgery", "434-555-0101", "http://example.org/jones"));
        dataStore().setSurgeryChecklist(Arrays.asList(true, false, true));
        dataStore().setPostSurgeryChecklist(Arrays.asList(false, true));

        Doctor doctor = dataStore().getDoctor();
        assertEquals(Long.valueOf(2), doctor.id);
        assertEquals("Dr. Jones", doctor.name);
        assertEquals("Surgery", doctor.department);
        assertEquals("434-555-0101", doctor.phoneNumber);
        assertEquals("http://example.org/jones", doctor.profileUrl);
        // List equality is element by element, so the order and length of the Boolean flags must
        // survive storage: three flags for the surgery list, two for the post-surgery list.
        assertEquals(Arrays.asList(true, false, true), dataStore().getSurgeryChecklist());
        assertEquals(Arrays.asList(false, true), dataStore().getPostSurgeryChecklist());
    }

    @Test
    public void clearRestoresDefaults() {
        DataStore store = dataStore();
        // Every setter is pushed away from its default, so clear() has something to undo for each
        // field the baseline checks.
        store.setMedicationsEnabled(false);
        store.setDietEnabled(false);
        store.setActionsEnabled(false);
        store.setExerciseEnabled(false);
        store.setOstomyEnabled(true);
        store.setBowelPrepEnabled(true);
        store.setSurgeryEntered(true);
        store.setSurgeryChecklistReminder(true);
        store.setLoadContentComplete(true);
        store.setDischargeConfirmed(true);
        store.setSurgeryConfirmed(true);
        store.setSurveyTaken(true);
        store.setDaysUntilNextMilestone(4);
        store.setVersionCode(9);
        store.setDoctor(new Doctor(1L, "A", "B", "C", "D"));
        store.setSurgeryChecklist(Arrays.asList(true));
        store.setPostSurgeryChecklist(Arrays.asList(true));
        store.setSurgeryDateTime(new DateTime(2021, 6, 15, 7, 45, DateTimeZone.UTC));
        store.setDischargeDate(new DateTime(2021, 6, 19, 7, 45, DateTimeZone.UTC));
        // Reading back through dataStore() rather than the local reference confirms that the
        // writes took effect before clear() is tested.
        assertFalse(dataStore().isMedicationsEnabled());
        assertEquals(9, dataStore().getVersionCode());

        store.clear();

        // Asserted on both the local reference and a fresh dataStore() call, so clear() must reset
        // what later readers see, not only this object.
        assertDefaults(store);
        assertDefaults(dataStore());
    }
}
