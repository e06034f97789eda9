/*
 * Gathers fixed analytics labels and numbers in one place: screen names, event category and action
 * strings, three integer indices, a period value and an id string. The class holds only these
 * constants, with no methods or mutable state.
 */
package edu.virginia.healthsystem.eras.android.util;

public class AnalyticsUtil {
    // Screen names
    public static final String SCREEN_ONBOARDING_1 = "Welcome 1";
    public static final String SCREEN_ONBOARDING_2 = "Welcome 2";
    public static final String SCREEN_ONBOARDING_3 = "Welcome 3";
    public static final String SCREEN_ONBOARDING_4 = "Welcome 4";
    public static final String SCREEN_ONBOARDING_5 = "Welcome 5";
    public static final String SCREEN_MY_SURGERY = "My Surgery";
    public static final String SCREEN_DAILY_UPDATES = "Daily Updates";
    /**
     * This screen name has the same text, Resources, as CATEGORY_RESOURCES below, so the string
     * alone cannot show which of the two constants supplied it.
     */
    public static final String SCREEN_RESOURCES = "Resources";
    public static final String SCREEN_MENU = "Menu";
    public static final String SCREEN_EDIT_NOTIFICATIONS = "Edit Notifications";

    // Event categories
    public static final String CATEGORY_MILESTONES = "Milestones";
    public static final String CATEGORY_RESOURCES = "Resources";
    public static final String CATEGORY_CONTACT = "Contact";
    public static final String CATEGORY_SETTINGS = "Settings";

    // Event actions
    public static final String ACTION_MILESTONE_COMPLETE = "Milestone Completed";
    public static final String ACTION_LEARN_MORE = "Learn More";
    public static final String ACTION_WEB_RESOURCES = "Web Resources";
    public static final String ACTION_VIEW_TUTORIAL = "View Tutorial";
    public static final String ACTION_MYCHART = "MyChart";
    public static final String ACTION_MAP = "Map";
    public static final String ACTION_PHONE = "Phone";
    public static final String ACTION_RESET = "Reset";
    /**
     * Date and time edits use separate action strings, so changing both is recorded as two
     * distinct actions.
     */
    public static final String ACTION_EDIT_SURGERY_DATE = "Edit Surgery Date";
    public static final String ACTION_EDIT_SURGERY_TIME = "Edit Surgery Time";
    public static final String ACTION_REMIND_ME = "Remind Me Later";

    // Analytics indices
    public static final int INDEX_SURGERY_TYPE = 1;
    /**
     * The three indices run 1, 2, 3 with no gaps or repeats.
     */
    public static final int INDEX_NOTIFICATIONS_ENABLED = 2;
    public static final int INDEX_DOCTOR = 3;

    public static final int LOCAL_DISPATCH_PERIOD = 1800;

    public static final String ANALYTICS_ID = "YOUR_ANALYTICS_ID";
}
