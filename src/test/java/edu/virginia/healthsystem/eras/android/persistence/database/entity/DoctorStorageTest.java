package edu.virginia.healthsystem.eras.android.persistence.database.entity;

import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import edu.virginia.healthsystem.eras.android.AppTestCase;
import edu.virginia.healthsystem.eras.android.persistence.database.DbModule;
import edu.virginia.healthsystem.eras.android.persistence.database.table.DoctorTableMeta;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The doctors table through the app's own StorIOSQLite, on real SQLite.
 */
public class DoctorStorageTest extends AppTestCase {

    private SQLiteOpenHelper helper;
    private StorIOSQLite db;

    @Before
    public void setUpDb() {
        helper = new DbModule().provideSQSqLiteOpenHelper(app());
        db = new DbModule().provideStorIOSQLite(helper, new Gson());
    }

    @After
    public void closeDb() {
        helper.close();
    }

    private List<Doctor> all() {
        return db.get().listOfObjects(Doctor.class).withQuery(DoctorTableMeta.QUERY_ALL).prepare().executeAsBlocking();
    }

    @Test
    public void putThenQueryAllRoundTripsEveryColumn() {
        db.put().object(new Doctor(3L, "Dr. Smith", "Surgery", "434-555-0100", "http://example.org/smith"))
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
        db.put().object(first).prepare().executeAsBlocking();
        db.put().object(new Doctor(2L, "B", "Anesthesia", "2", "http://b")).prepare().executeAsBlocking();

        db.delete().object(first).prepare().executeAsBlocking();

        List<Doctor> doctors = all();
        assertEquals(1, doctors.size());
        assertEquals(Long.valueOf(2), doctors.get(0).id);
        assertEquals("B", doctors.get(0).name);
    }
}
