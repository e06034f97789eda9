/*
 * Binds several items in turn to one view holder, the way a RecyclerView reuses a row, and checks
 * that the last bind leaves no trace of the earlier ones. A milestone image hidden by a milestone
 * without an image must show again. Call and surgery checklist items with null flags must clear
 * boxes that the previous item ticked.
 */
package edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.handlers;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import edu.virginia.healthsystem.eras.android.AppTestCase;
import edu.virginia.healthsystem.eras.android.R;
import edu.virginia.healthsystem.eras.android.network.RestApi;
import edu.virginia.healthsystem.eras.android.persistence.DoctorsUtil;
import edu.virginia.healthsystem.eras.android.persistence.database.entity.Image;
import edu.virginia.healthsystem.eras.android.persistence.database.entity.SurgeryMilestone;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.BaseViewTypeHandler;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.Viewable;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.items.PostSurgeryCallItem;
import edu.virginia.healthsystem.eras.android.ui.mysurgery.recycler.handlers.SurgeryChecklistViewTypeHandler;
import edu.virginia.healthsystem.eras.android.ui.mysurgery.recycler.items.SurgeryChecklistItem;
import edu.virginia.healthsystem.eras.android.ui.web.TestActivities;
import edu.virginia.healthsystem.eras.android.ui.widget.AnchoredCheckbox;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

import static edu.virginia.healthsystem.eras.android.TestMilestones.general;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * A card's holder, recycled for another item, shows that item and nothing of the one before.
 */
public class RecycledCardsTest extends AppTestCase {

    private Activity activity;

    @Before
    public void setUp() {
        activity = TestActivities.webActivity();
    }

    /** Binds the items one after another to a single holder, as a recycled row is, and returns it. */
    private RecyclerView.ViewHolder bindInTurn(BaseViewTypeHandler<Viewable> handler, Viewable... items) {
        // One holder serves every bind; a bare FrameLayout is enough as the parent to inflate
        // into.
        RecyclerView.ViewHolder holder = handler.onCreateViewHolder(new FrameLayout(activity));
        for (int i = 0; i < items.length; i++) {
            // Each bind gets the whole list and index i, just as an adapter would pass its own
            // list and position.
            handler.onBindViewHolder(Arrays.asList(items), i, holder);
        }
        return holder;
    }

    @Test
    public void milestoneImageShowsAfterAMilestoneWithout() {
        SurgeryMilestone withImage = general(2, true, 2, 1);
        withImage.image = new Image();
        // The URL is built on RestApi.ENDPOINT so it has the same form as the app's own image
        // URLs.
        withImage.image.url = RestApi.ENDPOINT + "/images/meal.png";
        SurgeryMilestoneSmallImageViewTypeHandler handler = new SurgeryMilestoneSmallImageViewTypeHandler(
                activity, 7, () -> { }, false);

        // The milestone without an image is bound first, then the one with an image; the image
        // view must be visible after the second bind.
        View card = bindInTurn(handler, general(1, true, 2, 1), withImage).itemView;

        assertEquals(View.VISIBLE, card.findViewById(R.id.iv_surgery_milestone).getVisibility());
    }

    /**
     * Fails on the first listed checkbox that is still ticked.
     */
    private static void assertUnchecked(View card, int... ids) {
        for (int id : ids) {
            assertFalse(((AnchoredCheckbox) card.findViewById(id)).isChecked());
        }
    }

    @Test
    public void callChecklistWithoutFlagsShowsEveryBoxUnchecked() {
        PostSurgeryCallItem ticked = new PostSurgeryCallItem(Arrays.asList(true, true, false, false, true),
                DoctorsUtil.getDoctor(DoctorsUtil.Doctors.FRIEL));
        // null flags stand for a checklist that was never ticked, and binding them must still
        // reset every box.
        PostSurgeryCallItem fresh = new PostSurgeryCallItem(null, DoctorsUtil.getDoctor(DoctorsUtil.Doctors.FRIEL));

        View card = bindInTurn(new PostSurgeryCallViewTypeHandler(activity, 8), ticked, fresh).itemView;

        // Boxes 1, 2 and 5 are the ones the first item ticked, so they are the only ones that
        // could carry over.
        assertUnchecked(card, R.id.checkbox_1, R.id.checkbox_2, R.id.checkbox_5);
    }

    @Test
    public void surgeryChecklistWithoutFlagsShowsEveryBoxUnchecked() {
        SurgeryChecklistItem ticked = new SurgeryChecklistItem(Arrays.asList(true, false, false, false,
                false, false, false, true));

        View card = bindInTurn(new SurgeryChecklistViewTypeHandler(activity, 9), ticked,
                new SurgeryChecklistItem(null)).itemView;

        // Boxes 1 and 8 are the ones the first item ticked.
        assertUnchecked(card, R.id.checkbox_1, R.id.checkbox_8);
    }
}
