package edu.virginia.healthsystem.eras.android.ui.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;

import butterknife.Bind;

import edu.virginia.healthsystem.eras.android.R;
import edu.virginia.healthsystem.eras.android.ui.common.BaseActivity;

/**
 * An activity that displays a web page in a {@link WebView}
 */
public class WebActivity extends BaseActivity {

    /**
     * Intent extra keys written by start() and read back in onCreate(); both sides must use these
     * same constants.
     */
    public static final String KEY_WEB_URL = "edu.virginia.healthsystem.eras.android.WEB_URL_KEY";
    public static final String KEY_TITLE_TEXT = "edu.virginia.healthsystem.eras.android.TITLE_TEXT_KEY";

    @Bind(R.id.wv_content) WebView wvContent;

    /**
     * Launches this activity with the page URL and the toolbar title; a null value here is read
     * back as null in onCreate.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(KEY_WEB_URL, url);
        intent.putExtra(KEY_TITLE_TEXT, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        // The title is set on every create, recreation included.
        String title = getIntent().getStringExtra(KEY_TITLE_TEXT);
        setTitle(title);

        // On recreation the fragment manager restores the WebFragment itself, so the url is read
        // and the fragment added only on a fresh launch; replacing again would discard the
        // restored one.
        if(savedInstanceState == null) {
            // Get url from intent and start WebFragment
            String url = getIntent().getStringExtra(KEY_WEB_URL);

            getSupportFragmentManager().beginTransaction().replace(R.id.content,
                    WebFragment.newInstance(url)).commit();
        }

        // The toolbar is set up on every create, including recreation.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            // The Up arrow behaves like Back, returning to whatever launched this activity.
            case android.R.id.home:
                onBackPressed();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }
}
