/*
 * Drives DailyUpdatesPresenterImpl with a view and an interactor that only record what they are
 * asked. The recorded calls are checked for each content state: before the view exists, empty
 * content, content with a notified milestone to scroll to, load failure, and fetching online or
 * offline. The view's created flag decides whether content is delivered at once or held until
 * viewCreated. The data store's load-complete flag and connectivity together decide whether a
 * fetch reaches the interactor.
 */
package edu.virginia.healthsystem.eras.android.ui.dailyupdates;

import android.content.Context;
import android.net.ConnectivityManager;

import edu.virginia.healthsystem.eras.android.AppTestCase;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.Viewable;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.items.DateHeaderItem;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.items.LearnErasItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;

import static edu.virginia.healthsystem.eras.android.TestMilestones.general;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the presenter tells the view for each state of the content, and when it asks for it.
 */
public class DailyUpdatesPresenterImplTest extends AppTestCase {

    /**
     * JUnit builds a new test instance per test, so both recorders start with empty counts and
     * call lists.
     */
    private final RecordingView view = new RecordingView();
    private final RecordingInteractor interactor = new RecordingInteractor();
    private DailyUpdatesPresenterImpl presenter;

    @Before
    public void setUp() {
        presenter = new DailyUpdatesPresenterImpl(app(), view, interactor, dataStore());
    }

    /**
     * Clearing the active network on the shadowed connectivity service makes the presenter see no
     * connection.
     */
    private static void goOffline() {
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void viewCreatedBeforeContentShowsLoading() {
        presenter.viewCreated();
        // The view reports not created, and viewCreated with nothing cached asks only for the
        // loading state.
        assertEquals(Arrays.asList("loading"), view.calls);
    }

    @Test
    public void emptyListOrLoneDateHeaderShowsEmpty() {
        view.created = true;
        presenter.populateList(new ArrayList<Viewable>());
        // A list holding only a date header counts as empty, the same as a list with no items.
        presenter.populateList(Arrays.<Viewable>asList(new DateHeaderItem(DateTime.now())));
        assertEquals(Arrays.asList("empty", "empty"), view.calls);
    }

    @Test
    public void contentIsDeliveredAndScrolledToTheNotifiedMilestone() {
        view.created = true;
        List<Viewable> content = Arrays.asList(new DateHeaderItem(DateTime.now()),
                general(5, true, 2, 1), general(7, true, 1, 1));
        presenter.setMilestoneNotified(7);
        presenter.populateList(content);
        // Milestone 7 is the third item, after the header and milestone 5, so the scroll target is
        // position 2. Content is delivered before the scroll.
        assertEquals(Arrays.asList("deliver " + content, "scroll 2"), view.calls);
    }

    @Test
    public void unknownNotifiedMilestoneScrollsToTop() {
        view.created = true;
        List<Viewable> content = Arrays.<Viewable>asList(general(5, true, 2, 1));
        presenter.setMilestoneNotified(9);
        presenter.populateList(content);
        // No item matches milestone 9, so the scroll falls back to position 0.
        assertEquals(Arrays.asList("deliver " + content, "scroll 0"), view.calls);
    }

    @Test
    public void contentBeforeViewIsCachedAndDeliveredOnViewCreated() {
        List<Viewable> content = Arrays.asList(new LearnErasItem(), general(5, true, 2, 1));
        presenter.setMilestoneNotified(5);
        presenter.populateList(content);
        // With the view not yet created, populateList delivers nothing and keeps the content for
        // later.
        assertEquals(Collections.emptyList(), view.calls);

        view.created = true;
        presenter.viewCreated();
        // On viewCreated the cached list is delivered and then scrolled to milestone 5 at position
        // 1, after the LearnErasItem.
        assertEquals(Arrays.asList("deliver " + content, "scroll 1"), view.calls);
    }

    @Test
    public void cachedLoneDateHeaderShowsEmptyOnViewCreated() {
        presenter.populateList(Arrays.<Viewable>asList(new DateHeaderItem(DateTime.now())));
        view.created = true;
        presenter.viewCreated();
        // Emptiness is checked again when the cached list is delivered, so a lone header shows the
        // empty state.
        assertEquals(Arrays.asList("empty"), view.calls);
    }

    @Test
    public void firstFetchOfflineShowsContentUpdatingWithoutLoading() {
        goOffline();
        presenter.fetchCollection();
        // Before any content has loaded, being offline shows the updating state and skips the
        // interactor.
        assertEquals(Arrays.asList("contentUpdating"), view.calls);
        assertEquals(0, interactor.getCollectionCalls);
    }

    @Test
    public void firstFetchOnlineAsksInteractor() {
        presenter.fetchCollection();
        assertEquals(1, interactor.getCollectionCalls);
        assertEquals(Collections.emptyList(), view.calls);
    }

    @Test
    public void fetchAfterContentLoadedAsksInteractorEvenOffline() {
        // Once content has loaded, the interactor is asked even while offline, and the view is
        // told nothing.
        dataStore().setLoadContentComplete(true);
        goOffline();
        presenter.fetchCollection();
        assertEquals(1, interactor.getCollectionCalls);
        assertEquals(Collections.emptyList(), view.calls);
    }

    @Test
    public void loadFailureShowsError() {
        presenter.onLoadFailed();
        assertEquals(Arrays.asList("error"), view.calls);
    }

    /**
     * Records each view call as a string. The deliver entry embeds the list's toString, so
     * equality checks the exact content passed.
     */
    private static class RecordingView implements DailyUpdatesView {
        final List<String> calls = new ArrayList<>();
        boolean created;

        @Override public void showLoading() { calls.add("loading"); }
        @Override public void deliverContent(List<Viewable> content) { calls.add("deliver " + content); }
        @Override public void showError() { calls.add("error"); }
        @Override public void showEmpty() { calls.add("empty"); }
        @Override public boolean isViewCreated() { return created; }
        @Override public void showContentUpdating() { calls.add("contentUpdating"); }
        @Override public void scrollTo(int position) { calls.add("scroll " + position); }
    }

    /**
     * Only counts getCollection calls. Its other methods do nothing, so no content flows back into
     * the presenter during these tests.
     */
    private static class RecordingInteractor implements DailyUpdatesInteractor {
        int getCollectionCalls;

        @Override public void setPresenter(DailyUpdatesPresenter presenter) { }
        @Override public void getCollection() { getCollectionCalls++; }
        @Override public void deliverCollection(List<Viewable> content) { }
        @Override public void contentLoaded() { }
        @Override public void loadFailed() { }
    }
}
