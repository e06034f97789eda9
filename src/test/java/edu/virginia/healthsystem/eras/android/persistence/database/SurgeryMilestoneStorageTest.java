/*
 * Exercises saving and loading milestones through the app's database object against SQLite. It
 * covers a full column round trip, how null lists and a null image are stored, each query built by
 * SurgeryMilestoneTableMeta, update on an existing id, delete, and id assignment on insert. Small
 * helpers wrap the blocking put and get calls. ids() sorts the returned ids so assertions do not
 * depend on row order. The fixture helper varies only id, type, surgery and the active flag, the
 * columns the queries filter on.
 */
package edu.virginia.healthsystem.eras.android.persistence.database;

import android.database.Cursor;

import com.pushtorefresh.storio.sqlite.operations.put.PutResult;
import com.pushtorefresh.storio.sqlite.queries.Query;
import com.pushtorefresh.storio.sqlite.queries.RawQuery;

import edu.virginia.healthsystem.eras.android.AppTestCase;
import edu.virginia.healthsystem.eras.android.persistence.database.entity.Image;
import edu.virginia.healthsystem.eras.android.persistence.database.entity.SurgeryMilestone;
import edu.virginia.healthsystem.eras.android.persistence.database.table.SurgeryMilestoneTableMeta;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The milestones table through the app's own StorIOSQLite, on real SQLite.
 */
public class SurgeryMilestoneStorageTest extends AppTestCase {

    /**
     * Leaves digest info, both checklist lists and the image null, with notification and reminder
     * off, which is the input the null-storage test needs. The title is built from the id, so a
     * null id gives "title null".
     */
    private static SurgeryMilestone milestone(Long id, String type, String surgery, boolean active) {
        return new SurgeryMilestone(id, type, null, "detail", false, surgery, false,
                null, null, null, 1, 2, "title " + id, false, active, 8, 0);
    }

    /**
     * Each object is put in its own blocking call, so all rows exist before the next query runs.
     */
    private void put(SurgeryMilestone... milestones) {
        for (SurgeryMilestone m : milestones) {
            database().put().object(m).prepare().executeAsBlocking();
        }
    }

    private List<SurgeryMilestone> get(Query query) {
        return database().get().listOfObjects(SurgeryMilestone.class).withQuery(query).prepare().executeAsBlocking();
    }

    /**
     * Sorted ascending so a query's result can be compared to a fixed list whatever order SQLite
     * returns rows in.
     */
    private List<Long> ids(Query query) {
        List<Long> ids = new ArrayList<>();
        for (SurgeryMilestone m : get(query)) {
            ids.add(m.id);
        }
        Collections.sort(ids);
        return ids;
    }

    @Test
    public void putThenGetRoundTripsEveryColumn() {
        Image image = new Image();
        image.name = "walk";
        image.url = "http://example.org/walk.png";
        // Every field gets a non-default value, including true booleans and a non-null image. A
        // column that is dropped or swapped in the mapping, in either direction, then shows up as
        // a mismatch below.
        put(new SurgeryMilestone(7L, "Exercise", "digest", "detail", true, "Ostomy", true,
                Arrays.asList("one", "two"), Arrays.asList(true, false), image, 5, 2, "Walk", true, true, 9, 3));

        List<SurgeryMilestone> all = get(SurgeryMilestoneTableMeta.QUERY_ALL);
        assertEquals(1, all.size());
        SurgeryMilestone m = all.get(0);
        assertEquals(Long.valueOf(7), m.id);
        assertEquals("Exercise", m.milestoneType);
        assertEquals("digest", m.digestInfo);
        assertEquals("detail", m.detailedInfo);
        assertTrue(m.isNotificationEnabled);
        assertEquals("Ostomy", m.surgeryType);
        assertTrue(m.isPreOpAction);
        assertEquals(Arrays.asList("one", "two"), m.checklist);
        assertEquals(Arrays.asList(true, false), m.checklistIsChecked);
        assertEquals("walk", m.image.name);
        assertEquals("http://example.org/walk.png", m.image.url);
        assertEquals(5, m.startRange);
        assertEquals(2, m.endRange);
        assertEquals("Walk", m.title);
        assertTrue(m.isReminderSet);
        assertTrue(m.isActive);
        assertEquals(9, m.notificationHour);
        assertEquals(3, m.hoursFromSurgery);
    }

    @Test
    public void nullListsAndImageAreStoredAsJsonNullAndReadBackAsNull() {
        put(milestone(1L, "Diet", "General", true));

        // Reads the raw column text, bypassing the object mapping, to see what is actually
        // written. For both lists and the image it is the literal JSON text null, not an SQL NULL.
        Cursor cursor = database().get().cursor().withQuery(RawQuery.builder()
                .query("SELECT checklist, checklistIsChecked, image FROM milestones").build()).prepare().executeAsBlocking();
        // The cursor is closed in finally, so a failing assertion does not leave it open.
        try {
            assertTrue(cursor.moveToFirst());
            assertEquals("null", cursor.getString(0));
            assertEquals("null", cursor.getString(1));
            assertEquals("null", cursor.getString(2));
        } finally {
            cursor.close();
        }
        // Read back through the mapping, the stored JSON null becomes Java null again, and the
        // false booleans come back false.
        SurgeryMilestone m = get(SurgeryMilestoneTableMeta.QUERY_ALL).get(0);
        assertNull(m.checklist);
        assertNull(m.checklistIsChecked);
        assertNull(m.image);
        assertNull(m.digestInfo);
        assertFalse(m.isNotificationEnabled);
        assertFalse(m.isReminderSet);
    }

    @Test
    public void queryWithIdReturnsOnlyThatActiveRow() {
        put(milestone(1L, "Diet", "General", true), milestone(2L, "Diet", "General", false),
                milestone(3L, "Diet", "General", true));

        // Row 2 exists but is inactive, so queryWithId must also filter on the active flag and
        // returns nothing for id 2.
        assertEquals(Collections.singletonList(1L), ids(SurgeryMilestoneTableMeta.queryWithId(1L)));
        assertTrue(ids(SurgeryMilestoneTableMeta.queryWithId(2L)).isEmpty());
    }

    @Test
    public void queryWithMilestoneTypeReturnsActiveRowsOfThatType() {
        put(milestone(1L, "Diet", "General", true), milestone(2L, "Diet", "Ostomy", false),
                milestone(3L, "Exercise", "General", true), milestone(4L, "Diet", "Ostomy", true));

        // Of the Diet rows, 2 is inactive and 3 is Exercise, leaving 1 and 4. The surgery type
        // plays no part in this query.
        assertEquals(Arrays.asList(1L, 4L), ids(SurgeryMilestoneTableMeta.queryWithMilestoneType("Diet")));
    }

    @Test
    public void queryWithSurgeryTypeReturnsActiveRowsOfThatSurgery() {
        put(milestone(1L, "Diet", "Ostomy", true), milestone(2L, "Exercise", "Ostomy", false),
                milestone(3L, "Diet", "General", true), milestone(4L, "Exercise", "Ostomy", true));

        // Milestone type is ignored here: rows 1 and 4 are active Ostomy rows, 2 is Ostomy but
        // inactive, and 3 is a different surgery.
        assertEquals(Arrays.asList(1L, 4L), ids(SurgeryMilestoneTableMeta.queryWithSurgeryType("Ostomy")));
    }

    @Test
    public void queryWithTypesAndSurgeriesMatchesBothListsAndActiveOnly() {
        put(milestone(1L, "Diet", "General", true), milestone(2L, "Exercise", "Bowel Prep", true),
                milestone(3L, "Medications", "General", true), milestone(4L, "Diet", "Ostomy", true),
                milestone(5L, "Exercise", "General", false), milestone(6L, "Exercise", "General", true));

        Query query = SurgeryMilestoneTableMeta.queryWithTypesAndSurgeries(
                Arrays.asList("Diet", "Exercise"), Arrays.asList("General", "Bowel Prep"));
        // A row must be active, have a type from the first list and have a surgery from the
        // second. Row 3 fails on type, row 4 on surgery and row 5 on the active flag, leaving 1, 2
        // and 6.
        assertEquals(Arrays.asList(1L, 2L, 6L), ids(query));
    }

    @Test
    public void putWithExistingIdUpdatesTheRow() {
        // A second put with the same id must replace the stored row instead of adding one, so only
        // the changed title and flags read back.
        put(milestone(4L, "Diet", "General", true));
        SurgeryMilestone changed = milestone(4L, "Diet", "General", true);
        changed.title = "changed";
        changed.checklistIsChecked = Arrays.asList(true);
        put(changed);

        List<SurgeryMilestone> all = get(SurgeryMilestoneTableMeta.QUERY_ALL);
        assertEquals(1, all.size());
        assertEquals("changed", all.get(0).title);
        assertEquals(Arrays.asList(true), all.get(0).checklistIsChecked);
    }

    @Test
    public void deletingOneMilestoneKeepsTheOthers() {
        SurgeryMilestone first = milestone(1L, "Diet", "General", true);
        put(first, milestone(2L, "Diet", "General", true));

        database().delete().object(first).prepare().executeAsBlocking();

        assertEquals(Collections.singletonList(2L), ids(SurgeryMilestoneTableMeta.QUERY_ALL));
    }

    @Test
    public void putWithNullIdGetsIdFromSqlite() {
        // A null id lets SQLite assign the key. The PutResult reports an insert and the new id,
        // which must equal the id read back from the stored row.
        PutResult result = database().put().object(milestone(null, "Diet", "General", true)).prepare().executeAsBlocking();

        assertTrue(result.wasInserted());
        assertNotNull(result.insertedId());
        List<SurgeryMilestone> all = get(SurgeryMilestoneTableMeta.QUERY_ALL);
        assertEquals(1, all.size());
        assertEquals(result.insertedId(), all.get(0).id);
    }
}
