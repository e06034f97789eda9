/*
 * Name and URL of an image, filled by Gson from JSON keys "name" and "url"; SurgeryMilestone holds
 * one.
 */
package edu.virginia.healthsystem.eras.android.persistence.database.entity;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class Image {
    @NonNull
    @SerializedName("name")
    public String name;
    @NonNull
    @SerializedName("url")
    public String url;
}
