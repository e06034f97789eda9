package edu.virginia.healthsystem.eras.android.network;

import edu.virginia.healthsystem.eras.android.persistence.database.entity.SurgeryMilestone;

import java.util.List;

import retrofit.http.GET;

/**
 * Retrofit interface. Paths are appended to ENDPOINT, which the system property
 * eras.content.endpoint can point at another server, such as the content stand-in on this machine.
 */
public interface RestApi {

    String ENDPOINT = System.getProperty("eras.content.endpoint", "https://content.example/eras");

    /**
     * This returns the list directly rather than through a callback, so it runs on and blocks the
     * calling thread.
     */
    @GET("/SurgeryMilestones.json")
    List<SurgeryMilestone> getSurgeryMilestones();
}
