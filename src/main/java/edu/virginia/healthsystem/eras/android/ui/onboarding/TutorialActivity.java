/*
 * Runs the onboarding pager. SCREEN_NAMES sets both the page count and the analytics name for each
 * position. A page-change listener, plus one call at startup, reports each page that is shown, and
 * AdvanceTutorialEvent is handled only between onStart and onStop.
 */
package edu.virginia.healthsystem.eras.android.ui.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import de.greenrobot.event.EventBus;

import edu.virginia.healthsystem.eras.android.R;
import edu.virginia.healthsystem.eras.android.analytics.AnalyticsManager;
import edu.virginia.healthsystem.eras.android.di.Dagger;
import edu.virginia.healthsystem.eras.android.persistence.DataStore;
import edu.virginia.healthsystem.eras.android.ui.MainActivity;
import edu.virginia.healthsystem.eras.android.ui.common.BaseActivity;
import edu.virginia.healthsystem.eras.android.util.AnalyticsUtil;

import javax.inject.Inject;

/**
 * Pages through the four tutorial pages and the My Surgery page. Each AdvanceTutorialEvent moves
 * to the next page; after the last one the tutorial ends.
 */
public class TutorialActivity extends BaseActivity {

    /**
     * The array is indexed by pager position, and its length is also the page count. Five entries
     * give positions 0 to 4: positions 0 to 3 are tutorial pages and position 4 is My Surgery, so
     * adding a page means adding a name here.
     */
    private static final String[] SCREEN_NAMES = {
            AnalyticsUtil.SCREEN_ONBOARDING_1,
            AnalyticsUtil.SCREEN_ONBOARDING_2,
            AnalyticsUtil.SCREEN_ONBOARDING_3,
            AnalyticsUtil.SCREEN_ONBOARDING_4,
            AnalyticsUtil.SCREEN_ONBOARDING_5
    };

    @Inject
    DataStore mDataStore;

    @Inject
    AnalyticsManager mAnalyticsManager;

    private ViewPager mViewPager;

    public static void start(Context context) {
        context.startActivity(new Intent(context, TutorialActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        // Injection comes before the listener setup and before the trackScreen call below, which
        // needs mAnalyticsManager.
        Dagger.mainComponent(this).inject(this);

        mViewPager = (ViewPager) findViewById(R.id.tutorial_pager);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The four tutorial pages come first, then the My Surgery page.
                if (position < SCREEN_NAMES.length - 1) {
                    // For example, positions 0 to 3 pass the check against 4 and land here;
                    // position 4 falls through to the My Surgery page.
                    return TutorialPageFragment.newInstance(position);
                }
                return MySurgeryTutorialFragment.newInstance();
            }

            @Override
            public int getCount() {
                return SCREEN_NAMES.length;
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mAnalyticsManager.trackScreen(SCREEN_NAMES[position]);
            }
        });
        // ViewPager does not call onPageSelected for the page it shows first, so that page is
        // tracked here.
        mAnalyticsManager.trackScreen(SCREEN_NAMES[mViewPager.getCurrentItem()]);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The activity is registered only while started. Events posted while it is stopped are not
        // delivered to it and do not move a hidden pager.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @SuppressWarnings("unused")
    public void onEvent(AdvanceTutorialEvent event) {
        // For example, on the last page the current item 4 gives next 5, which is not below 5, so
        // the tutorial ends instead of paging on.
        int next = mViewPager.getCurrentItem() + 1;
        if (next < SCREEN_NAMES.length) {
            mViewPager.setCurrentItem(next);
        } else {
            // A first run (no content loaded yet) continues into the app; a tutorial opened from
            // the app returns to where it came from.
            if (!mDataStore.isLoadContentComplete()) {
                MainActivity.start(this);
            }
            finish();
        }
    }
}
