/*
 * An empty event type that the tutorial fragments post on the default EventBus whenever their
 * button is tapped.
 */
package edu.virginia.healthsystem.eras.android.ui.onboarding;

public class AdvanceTutorialEvent { }
