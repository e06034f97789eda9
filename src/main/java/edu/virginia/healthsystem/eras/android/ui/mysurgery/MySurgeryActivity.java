/*
 * Hosts the surgery screen. The activity inflates a layout that holds a toolbar and a fragment
 * container, and it puts a MySurgeryFragment in the container. It forwards an optional list
 * position from the launching intent to that fragment. The toolbar's Up arrow acts like the back
 * button.
 */
package edu.virginia.healthsystem.eras.android.ui.mysurgery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import edu.virginia.healthsystem.eras.android.R;
import edu.virginia.healthsystem.eras.android.ui.common.BaseActivity;

public class MySurgeryActivity extends BaseActivity {

    /**
     * Intent extra key for an int list position; the fragment also reuses it as its argument key.
     */
    public static final String KEY_SURGERY_REMINDER = "edu.virginia.healthsystem.eras.android.SURGERY_REMINDER_KEY";

    public static void start(Context context) {
        Intent intent = new Intent(context, MySurgeryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_surgery);

        // On recreation the fragment manager restores the existing fragment, so a new one is added
        // only on a fresh start.
        if (savedInstanceState == null) {
            // With no extra, for example when launched through start(), the position is 0 and the
            // list opens at its first card.
            int scrollToPosition = getIntent().getIntExtra(KEY_SURGERY_REMINDER, 0);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, MySurgeryFragment.newInstance(scrollToPosition))
                    .commit();
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The Up arrow returns through the normal back path rather than launching a parent
            // activity.
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
