/*
 * Daily-updates screen. It builds its Dagger component in onCreate with itself as the view, then
 * asks the presenter to fetch content, and it implements the view callbacks for loading, content,
 * empty, error and scrolling. Because the instance is retained, onCreate and the first fetch run
 * once per instance, while onViewCreated reruns with each new view and tells the presenter. A
 * failed load opens ContentUpdatingDialog, whose OK button fetches again through onClick.
 */
package edu.virginia.healthsystem.eras.android.ui.dailyupdates;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Bind;

import edu.virginia.healthsystem.eras.android.R;
import edu.virginia.healthsystem.eras.android.di.MainModule;
import edu.virginia.healthsystem.eras.android.di.dailyupdates.DaggerDailyUpdatesComponent;
import edu.virginia.healthsystem.eras.android.di.dailyupdates.DailyUpdatesModule;
import edu.virginia.healthsystem.eras.android.persistence.DataStore;
import edu.virginia.healthsystem.eras.android.ui.MainActivity;
import edu.virginia.healthsystem.eras.android.ui.common.BaseFragment;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.ScrollToPositionListener;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.Viewable;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.DailyUpdatesAdapter;
import edu.virginia.healthsystem.eras.android.util.AnalyticsUtil;

import java.util.List;

import javax.inject.Inject;

/**
 * Fragments should contained the logic to init views, setup views, set listeners and
 * delegate to the presenter
 */
public class DailyUpdatesFragment extends BaseFragment implements DailyUpdatesView, ScrollToPositionListener,
        DialogInterface.OnClickListener {

    @Inject
    DailyUpdatesPresenter mPresenter;
    @Inject
    DataStore mDataStore;


    @Bind(R.id.rv_daily_updates) RecyclerView mRecyclerView;
    @Bind(R.id.pb_loading) ProgressBar mProgress;
    @Bind(R.id.no_content) View mNoContentView;

    public DailyUpdatesFragment() {}

    public static DailyUpdatesFragment newInstance() {
        return new DailyUpdatesFragment();
    }

    /**
     * The milestone id is stored in the arguments so it survives recreation. The no-argument
     * factory leaves the arguments null, so onCreate skips setMilestoneNotified.
     */
    public static DailyUpdatesFragment newInstance(long milestoneId){
        Bundle bundle = new Bundle();
        bundle.putLong(MainActivity.KEY_MILESTONE_NOTIFIED, milestoneId);
        DailyUpdatesFragment fragment = new DailyUpdatesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_daily_updates;
    }

    @Override
    protected String getScreenName() {
        return AnalyticsUtil.SCREEN_DAILY_UPDATES;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.daily_updates));
        ((MainActivity) getActivity()).setSurgeryActionItemVisibility(true);
        // Retaining the fragment keeps the injected presenter and its fetch across configuration
        // changes instead of rebuilding them.
        setRetainInstance(true);
        // Injection has to finish before mPresenter is used below. DailyUpdatesModule receives
        // this fragment.
        DaggerDailyUpdatesComponent.builder()
                .mainModule(new MainModule(getActivity()))
                .dailyUpdatesModule(new DailyUpdatesModule(this))
                .build()
                .inject(this);

        if (getArguments() != null){
            // The milestone is passed to the presenter before fetchCollection starts the load.
            mPresenter.setMilestoneNotified(getArguments()
                    .getLong(MainActivity.KEY_MILESTONE_NOTIFIED));
        }
        mPresenter.fetchCollection();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter.viewCreated();
    }

    @Override
    public void scrollToPosition(int position) {
        // Animated scroll. scrollTo below jumps without animation.
        mRecyclerView.smoothScrollToPosition(position);
    }

    @Override
    public void showLoading() {
        mProgress.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void deliverContent(List<Viewable> content) {
        initDailyUpdates(content);
    }

    /**
     * Each delivery builds a fresh layout manager and adapter, replacing any earlier list. This
     * fragment is handed to the adapter along with the data store.
     */
    private void initDailyUpdates(List<Viewable> content){
        mProgress.setVisibility(View.GONE);
        mNoContentView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        DailyUpdatesAdapter adapter = new DailyUpdatesAdapter(getActivity(), content, mDataStore, this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showError() {
       // Errors reuse the content-updating dialog, so the user can retry from its OK button.
       showContentUpdating();
    }

    @Override
    public void showContentUpdating() {
        ContentUpdatingDialog dialog = ContentUpdatingDialog.newInstance(this);
        // Shown through the activity's framework FragmentManager, because ContentUpdatingDialog is
        // a framework DialogFragment.
        dialog.show(getActivity().getFragmentManager(), "Content Updating");
    }

    /**
     * OK on the content-updating dialog fetches again.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button is not checked because only OK carries this listener.
        mPresenter.fetchCollection();
    }

    @Override
    public void showEmpty() {
        mProgress.setVisibility(View.GONE);
        mNoContentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void scrollTo(int position) {
        mRecyclerView.scrollToPosition(position);
    }

    @Override
    public boolean isViewCreated() {
        // getView is non-null only between onCreateView and onDestroyView, so this reports whether
        // a view hierarchy currently exists.
        return getView() != null;
    }
}
