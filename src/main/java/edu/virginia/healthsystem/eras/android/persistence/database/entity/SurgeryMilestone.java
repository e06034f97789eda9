/*
 * Milestone in a surgery care plan, filled by Gson from JSON keys, while id, checklistIsChecked
 * and isReminderSet have no key and carry local state. compareTo puts pre-op milestones before
 * post-op ones and orders each group by its day offsets. getActiveInterval turns startRange and
 * endRange into whole calendar days around a surgery date, and getDaysUntil builds on it.
 * isComplete and mergeMilestones work on the checklist's separate list of checked flags.
 */
package edu.virginia.healthsystem.eras.android.persistence.database.entity;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import edu.virginia.healthsystem.eras.android.ui.common.recycler.Completable;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.Viewable;
import edu.virginia.healthsystem.eras.android.util.ListUtils;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Interval;

public class SurgeryMilestone implements Viewable, Completable, Comparable<SurgeryMilestone> {
    @Nullable
    public Long id;
    @NonNull
    @SerializedName("type")
    public String milestoneType;
    @SerializedName("digest_info")
    public String digestInfo;
    @NonNull
    @SerializedName("detailed_info")
    public String detailedInfo;
    @SerializedName("notification_on")
    public boolean isNotificationEnabled;
    @NonNull
    @SerializedName("surgery_type")
    public String surgeryType;
    @SerializedName("pre_op_action")
    public boolean isPreOpAction;
    @SerializedName("checklist")
    public List<String> checklist;
    /**
     * Has no JSON key; isComplete reads it and mergeMilestones combines it with another copy's
     * flags.
     */
    public List<Boolean> checklistIsChecked;
    @SerializedName("image")
    public Image image;
    /**
     * Day offsets from the surgery date: counted back before surgery when isPreOpAction is true,
     * forward after it otherwise.
     */
    @SerializedName("start_range")
    public int startRange;
    @SerializedName("end_range")
    public int endRange;
    @NonNull
    @SerializedName("title")
    public String title;
    public boolean isReminderSet;
    @SerializedName("active")
    public boolean isActive;
    @SerializedName("hours_from_surgery")
    public int hoursFromSurgery;
    @SerializedName("notification_hour")
    public int notificationHour;

    public SurgeryMilestone(@Nullable Long id, @NonNull String milestoneType, String digestInfo, @NonNull String detailedInfo,
        boolean isNotificationEnabled, @NonNull String surgeryType, boolean isPreOpAction,
        List<String> checklist, List<Boolean> checklistIsChecked, Image image, int startRange,
        int endRange, @NonNull String title, boolean isReminderSet, boolean isActive, int notificationHour, int hoursFromSurgery) {
        this.id = id;
        this.milestoneType = milestoneType;
        this.digestInfo = digestInfo;
        this.detailedInfo = detailedInfo;
        this.isNotificationEnabled = isNotificationEnabled;
        this.surgeryType = surgeryType;
        this.isPreOpAction = isPreOpAction;
        this.checklist = checklist;
        this.checklistIsChecked = checklistIsChecked;
        this.image = image;
        this.startRange = startRange;
        this.endRange = endRange;
        this.title = title;
        this.isReminderSet = isReminderSet;
        this.isActive = isActive;
        this.notificationHour = notificationHour;
        this.hoursFromSurgery = hoursFromSurgery;
    }

    @Override
    public int compareTo(@NonNull SurgeryMilestone another) {
        // Pre-op sorts before post-op. Within pre-op, a larger startRange sorts first: with
        // startRange 7 against 2, another.startRange - startRange = 2 - 7 = -5, so the 7-day
        // milestone comes first, matching its earlier date.
        if (isPreOpAction) {
            if (another.isPreOpAction) {
                if (another.startRange != startRange) {
                    return another.startRange - startRange;
                } else if (startRange == 0) {
                    // On the surgery day (startRange 0), pre-op items with more hoursFromSurgery
                    // come first; other same-day ties go by notificationHour ascending.
                    return another.hoursFromSurgery - hoursFromSurgery;
                } else {
                    return notificationHour - another.notificationHour;
                }
            } else {
                return -1;
            }
        } else {
            if (another.isPreOpAction) {
                return 1;
            }

            // Post-op milestones sort by startRange ascending, then on day 0 by hoursFromSurgery
            // ascending, then by notificationHour ascending.
            if (another.startRange != startRange) {
                return startRange - another.startRange;
            } else if (startRange == 0) {
                return hoursFromSurgery - another.hoursFromSurgery;
            } else {
                return notificationHour - another.notificationHour;
            }
        }
    }

    @Override
    public boolean isComplete() {
        // A null or empty checklist counts as complete. A non-empty checklist with null
        // checklistIsChecked stays incomplete; with flags [true, false] the loop finds the false
        // and returns false.
        boolean complete = checklist == null || checklist.isEmpty();

        // A non-empty checklist is complete only when every item is checked
        if (!complete && checklistIsChecked != null) {
            complete = true;
            for (boolean isChecked : checklistIsChecked) {
                if (!isChecked) {
                    complete = false;
                    break;
                }
            }
        }

        return complete;
    }

    /**
     * Changes this object in place and returns it: checked flags come from
     * ListUtils.mergeBooleanList, and the reminder stays set if either copy has it. Every other
     * field, id included, keeps this object's value.
     */
    public SurgeryMilestone mergeMilestones(SurgeryMilestone other) {
        checklistIsChecked = ListUtils.mergeBooleanList(checklistIsChecked, other.checklistIsChecked);
        isReminderSet = isReminderSet || other.isReminderSet;

        return this;
    }

    public Interval getActiveInterval(DateTime surgeryDate) {
        // The interval runs from the start of its first day to the last millisecond of its last day.
        Interval activeInterval;
        DateTime milestoneBeginning;
        DateTime milestoneEnd;

        if (isPreOpAction) {
            // With surgery on day D, a pre-op milestone with startRange 7 and endRange 1 runs from
            // D-7 at 00:00 through D-1 at 23:59:59.999, in surgeryDate's time zone. Pre-op needs
            // startRange >= endRange, or Joda's Interval rejects an end before its start.
            milestoneBeginning = surgeryDate.minusDays(startRange).withTime(0, 0, 0, 0);
            milestoneEnd = surgeryDate.minusDays(endRange).withTime(23, 59, 59, 999);
            activeInterval = new Interval(milestoneBeginning, milestoneEnd);
        } else {
            // Post-op counts forward, so here endRange must be at least startRange.
            milestoneBeginning = surgeryDate.plusDays(startRange).withTime(0, 0, 0, 0);
            milestoneEnd = surgeryDate.plusDays(endRange).withTime(23, 59, 59, 999);
            activeInterval = new Interval(milestoneBeginning, milestoneEnd);
        }

        return activeInterval;
    }

    /**
     * Whole days from this milestone's first day to the other's first day, negative when the other
     * starts earlier. Both starts fall at midnight, so pre-op startRange 3 against post-op
     * startRange 2 gives D-3 to D+2, which is 5.
     */
    public int getDaysUntil(DateTime surgeryDate, SurgeryMilestone other) {
        Interval interval1 = getActiveInterval(surgeryDate);
        Interval interval2 = other.getActiveInterval(surgeryDate);

        return Days.daysBetween(interval1.getStart(), interval2.getStart()).getDays();
    }

    /**
     * Same day offset as the interval start, but keeps surgeryDate's time of day instead of moving
     * to midnight.
     */
    public DateTime getDateRelativeTo(DateTime surgeryDate) {
        if (isPreOpAction) {
            return surgeryDate.minusDays(startRange);
        } else {
            return surgeryDate.plusDays(startRange);
        }
    }
}
