package edu.virginia.healthsystem.eras.android.ui.common;

/**
 * Views are the components that are responsible for displaying content to the {@link android.app.Activity}
 */
public interface BaseView {

}
