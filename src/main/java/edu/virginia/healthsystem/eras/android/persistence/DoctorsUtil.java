package edu.virginia.healthsystem.eras.android.persistence;

import edu.virginia.healthsystem.eras.android.R;
import edu.virginia.healthsystem.eras.android.persistence.database.entity.Doctor;

import java.util.Arrays;
import java.util.List;

/**
 * The DoctorsUtil class provides utility methods for fetching Doctor objects preloaded in the app.
 */
public class DoctorsUtil {

    /**
     * @return A list of the doctors preloaded in the app.
     */
    public static List<Doctor> getDoctors() {
        // Each call creates fresh Doctor objects. The returned list is fixed-size, so add and
        // remove throw.
        return Arrays.asList(hedrick(), friel(), hoang());
    }

    /**
     * @param doctor enum value relating the Doctor object to one of the preloaded doctors.
     * @return The fetched Doctor.
     */
    public static Doctor getDoctor(Doctors doctor) {
        Doctor doc;
        switch (doctor) {
            case HEDRICK:
                doc = hedrick();
                break;
            case FRIEL:
                doc = friel();
                break;
            case HOANG:
                doc = hoang();
                break;
            // No current enum value reaches this branch, which returns an empty Doctor rather than
            // null. A null argument throws before the switch.
            default:
                doc = new Doctor();
        }
        return doc;
    }

    /**
     * @param doctor enum value relating the Doctor to one of the doctor drawables.
     * @return The Doctor's picture (located in res/drawable).
     */
    public static int getDrawable(Doctors doctor) {
        switch (doctor) {
            case HEDRICK:
                return R.drawable.img_hedrick;
            case FRIEL:
                return R.drawable.img_friel;
            case HOANG:
                return R.drawable.img_hoang;
            default:
                // 0 is never a valid resource ID, so callers must check for it before loading a
                // drawable.
                return 0;
        }
    }

    private static Doctor hedrick() {
        return new Doctor(24L, "Jordan Ellis", "UVA Digestive Health",
                "555.010.0100", "https://health.example/findadoctor/profile/jordan-ellis");
    }

    private static Doctor friel() {
        return new Doctor(48L, "Casey Brooks", "UVA General Surgery",
                "555.010.0200", "https://health.example/findadoctor/profile/casey-brooks");
    }

    private static Doctor hoang() {
        return new Doctor(72L, "Riley Q. Parker", "UVA General Surgery",
                "555.010.0100", "https://health.example/findadoctor/profile/riley-q-parker");
    }

    /**
     * A new constant needs matching cases in getDoctor and getDrawable, or it falls through to the
     * empty defaults.
     */
    public enum Doctors {
        HEDRICK, FRIEL, HOANG
    }
}
