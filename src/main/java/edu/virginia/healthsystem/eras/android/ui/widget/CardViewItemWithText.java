/*
 * Shows a primary and a secondary line of text and turns a click on the row into an action chosen
 * from that text. A non-empty secondary line is treated as a phone number and opens the dialer.
 * Otherwise, the link read from XML at construction goes to the NavUtils destination when it
 * equals the health_system_web_resources_url_2 string, or else opens in WebActivity with the
 * primary text as title. The dialer and WebActivity paths record an analytics event first; the
 * NavUtils path does not. The setText methods replace both lines at once and so can change which
 * action a click takes.
 */
package edu.virginia.healthsystem.eras.android.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import edu.virginia.healthsystem.eras.android.R;
import edu.virginia.healthsystem.eras.android.analytics.AnalyticsManager;
import edu.virginia.healthsystem.eras.android.ui.web.WebActivity;
import edu.virginia.healthsystem.eras.android.util.AnalyticsUtil;
import edu.virginia.healthsystem.eras.android.util.NavUtils;

import java.util.Set;
import java.util.TreeSet;

/**
 * An element of dynamically determined text, to be used within a
 * {@link android.support.v7.widget.CardView}.
 */
public class CardViewItemWithText extends LinearLayout {

    private static final int LAYOUT_RES_ID = R.layout.card_view_item_with_text;
    private TextView textView1;
    private TextView textView2;

    private String textView1Uri;
    private Set<String> protectedUris;

    public CardViewItemWithText(Context context) {
        super(context);
        init(context, null);
    }

    public CardViewItemWithText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CardViewItemWithText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(final Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(LAYOUT_RES_ID, this, true);
        protectedUris = new TreeSet<>();
        // Views are found directly here rather than through ButterKnife, so the inflate call above
        // must come first.
        this.textView1 = (TextView) findViewById(R.id.text_view_1);
        this.textView2 = (TextView) findViewById(R.id.text_view_2);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CardViewItemWithText);

        // Set the primary text
        int text1ResId = a.getResourceId(R.styleable.CardViewItemWithText_cardItemText1, -1);
        // -1 marks an absent attribute.
        if (text1ResId != -1) this.textView1.setText(text1ResId);

        // Set the secondary text
        int text2ResId = a.getResourceId(R.styleable.CardViewItemWithText_cardItemText2, -1);
        if (text2ResId != -1) this.textView2.setText(text2ResId);

        // Read the link for the primary text if the item is clickable
        if (a.getBoolean(R.styleable.CardViewItemWithText_cardItemClickable, false)) {
            // The link is read only when the item is clickable. A missing link reads as null.
            textView1Uri = a.getString(R.styleable.CardViewItemWithText_cardItemText1Uri);
            // A clickable item without a link fails while it is being constructed, so inflating
            // such a layout throws.
            if (textView1Uri == null) {
                throw new UnsupportedOperationException("Must provide cardItemText1Uri if setting to clickable");
            }
        }
        a.recycle();

        // The click listener is installed whether or not cardItemClickable is set; with an empty
        // secondary line and no link, a click does nothing.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Send to the dialer if there's a phone number, otherwise the resources link if
                // there is one
                if (!TextUtils.isEmpty(textView2.getText())) {
                    AnalyticsManager.getInstance(getContext()).trackEvent(AnalyticsUtil.CATEGORY_CONTACT,
                            AnalyticsUtil.ACTION_PHONE, textView1.getText().toString());
                    // ACTION_DIAL only fills the number into the dialer, and Uri.fromParts with
                    // the tel scheme encodes the number text as the scheme-specific part.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", textView2.getText().toString(), null));
                    getContext().startActivity(intent);
                } else if (textView1Uri != null) {
                    // An exact string match against the resource decides the route; any other
                    // link, such as a different page, opens in WebActivity.
                    if (textView1Uri.equals(getContext().getString(R.string.health_system_web_resources_url_2))) {
                        NavUtils.toMyChart(getContext());
                    } else {
                        AnalyticsManager.getInstance(getContext()).trackEvent(AnalyticsUtil.CATEGORY_RESOURCES,
                                AnalyticsUtil.ACTION_WEB_RESOURCES, textView1Uri);
                        WebActivity.start(getContext(), textView1Uri, textView1.getText().toString());
                    }
                }
            }
        });
    }

    /**
     * Both arguments are string resource ids.
     */
    public void setText(int res1, int res2) {
        textView1.setText(res1);
        textView2.setText(res2);
    }

    /**
     * Passing an empty or null second string makes clicks follow the link instead of dialing.
     */
    public void setText(String str1, String str2) {
        textView1.setText(str1);
        textView2.setText(str2);
    }
}
