/*
 * Checks that doctors saved through the app's database object read back from SQLite with every
 * column intact. It also checks that deleting one doctor leaves the other in place. The all()
 * helper reads the whole table through DoctorTableMeta.QUERY_ALL, so each test expects to see only
 * the rows it inserted itself.
 */
package edu.virginia.healthsystem.eras.android.persistence.database.entity;

import edu.virginia.healthsystem.eras.android.AppTestCase;
import edu.virginia.healthsystem.eras.android.persistence.database.table.DoctorTableMeta;

import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The doctors table through the app's own StorIOSQLite, on real SQLite.
 */
public class DoctorStorageTest extends AppTestCase {

    private List<Doctor> all() {
        return database().get().listOfObjects(Doctor.class).withQuery(DoctorTableMeta.QUERY_ALL).prepare().executeAsBlocking();
    }

    @Test
    public void putThenQueryAllRoundTripsEveryColumn() {
        // Every field holds distinct text, so a swapped or dropped column fails one of the
        // assertions below.
        database().put().object(new Doctor(3L, "Dr. Smith", "Surgery", "434-555-0100", "http://example.org/smith"))
                .prepare().executeAsBlocking();

        List<Doctor> doctors = all();
        assertEquals(1, doctors.size());
        Doctor d = doctors.get(0);
        assertEquals(Long.valueOf(3), d.id);
        assertEquals("Dr. Smith", d.name);
        assertEquals("Surgery", d.department);
        assertEquals("434-555-0100", d.phoneNumber);
        assertEquals("http://example.org/smith", d.profileUrl);
    }

    @Test
    public void deleteRemovesOnlyThatDoctor() {
        Doctor first = new Doctor(1L, "A", "Surgery", "1", "http://a");
        database().put().object(first).prepare().executeAsBlocking();
        database().put().object(new Doctor(2L, "B", "Anesthesia", "2", "http://b")).prepare().executeAsBlocking();

        // The two rows differ in id and name, so the test confirms the remaining row is the second
        // doctor, not just that one row is left.
        database().delete().object(first).prepare().executeAsBlocking();

        List<Doctor> doctors = all();
        assertEquals(1, doctors.size());
        assertEquals(Long.valueOf(2), doctors.get(0).id);
        assertEquals("B", doctors.get(0).name);
    }
}
