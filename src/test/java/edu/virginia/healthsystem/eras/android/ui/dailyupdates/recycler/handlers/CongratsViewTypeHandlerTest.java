/*
 * Renders the congrats card through CongratsViewTypeHandler's create and bind steps for a chosen
 * stored day count, and returns the text shown. The tests cover three text cases: a count of 0 or
 * 1, a larger count, and Integer.MAX_VALUE.
 */
package edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.handlers;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import edu.virginia.healthsystem.eras.android.AppTestCase;
import edu.virginia.healthsystem.eras.android.R;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.Viewable;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.items.CongratsItem;
import edu.virginia.healthsystem.eras.android.ui.web.TestActivities;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The congrats card's text follows the stored day count to the next milestone.
 */
public class CongratsViewTypeHandlerTest extends AppTestCase {

    private Activity activity;

    @Before
    public void setUp() {
        activity = TestActivities.webActivity();
    }

    private String textFor(int daysUntilNextMilestone) {
        dataStore().setDaysUntilNextMilestone(daysUntilNextMilestone);
        // A new handler is built for each call, after the count is stored, so binding sees the
        // value just set.
        CongratsViewTypeHandler handler = new CongratsViewTypeHandler(activity, 6, dataStore());
        RecyclerView.ViewHolder holder = handler.onCreateViewHolder(new FrameLayout(activity));
        TextView text = (TextView) holder.itemView.findViewById(R.id.tv_congrats);
        // Filling in a placeholder first shows that binding writes the text rather than leaving
        // the layout's default.
        text.setText("unset");
        handler.onBindViewHolder(Arrays.<Viewable>asList(new CongratsItem()), 0, holder);
        return text.getText().toString();
    }

    @Test
    public void nextMilestoneTomorrowOrTodaySaysTomorrow() {
        String tomorrow = activity.getString(R.string.congrats_text);
        assertEquals(tomorrow, textFor(1));
        // A count of 0 gets the same "tomorrow" wording as 1.
        assertEquals(tomorrow, textFor(0));
    }

    @Test
    public void laterMilestoneSaysInHowManyDays() {
        // For 2, the day count appears inside the sentence, and the text is compared word for
        // word.
        assertEquals("Congratulations! You have finished today's milestones. Your next milestone starts in 2 days.",
                textFor(2));
    }

    @Test
    public void noMoreMilestonesSaysAllFinished() {
        assertEquals(activity.getString(R.string.final_congrats_text), textFor(Integer.MAX_VALUE));
    }
}
