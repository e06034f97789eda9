package edu.virginia.healthsystem.eras.android.ui.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import edu.virginia.healthsystem.eras.android.analytics.AnalyticsManager;
import edu.virginia.healthsystem.eras.android.di.Dagger;

import javax.inject.Inject;

/**
 * Inflates the subclass's layout, binds its views and tracks its screen. Subclasses inject their
 * own fields in onCreate, after super.onCreate.
 */
public abstract class BaseFragment extends Fragment {

    @Inject
    protected AnalyticsManager mAnalyticsManager;

    protected abstract int getFragmentLayout();

    /**
     * @return the analytics screen name, or null for a screen that is not tracked here.
     */
    protected abstract String getScreenName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Dagger.mainComponent(getActivity()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getFragmentLayout(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mAnalyticsManager.trackScreen(getScreenName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    protected void setTitle(String title) {
        getActivity().setTitle(title);
    }
}
