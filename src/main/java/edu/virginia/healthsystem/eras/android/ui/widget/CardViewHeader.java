/*
 * Shows a header row whose single TextView carries the title and, optionally, a drawable on its
 * left. init inflates the layout, binds the text view, then applies the cardHeaderText and
 * cardHeaderImage XML attributes; the setters let code replace either one afterwards.
 */
package edu.virginia.healthsystem.eras.android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import edu.virginia.healthsystem.eras.android.R;

/**
 * A CardView Header, to be used within a {@link android.support.v7.widget.CardView} from the
 * v7.widget library
 */
public class CardViewHeader extends LinearLayout {

    private static final int LAYOUT_RES_ID = R.layout.card_view_header;

    @Bind(R.id.header_title) TextView titleTextView;

    public CardViewHeader(Context context) {
        super(context);
        init(context, null);
    }

    public CardViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CardViewHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(LAYOUT_RES_ID, this, true);
        ButterKnife.bind(this);

        // -1 marks an absent resource; the image is a drawable shown left of the title.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CardViewHeader);

        // Set the text
        int stringId = a.getResourceId(R.styleable.CardViewHeader_cardHeaderText, -1);
        // For example, a layout that gives cardHeaderText a string resource sets that string,
        // while leaving it out keeps whatever text the inflated layout declares.
        if (stringId != -1) {
            titleTextView.setText(stringId);
        }

        // Set the image
        int imageId = a.getResourceId(R.styleable.CardViewHeader_cardHeaderImage, -1);
        if (imageId != -1) {
            // Zero for top, right and bottom means no drawable there, so any drawable previously
            // on those sides is removed.
            titleTextView.setCompoundDrawablesWithIntrinsicBounds(imageId, 0, 0, 0);
        }

        // Recycling happens only after both reads, since the TypedArray must not be used once
        // recycled.
        a.recycle();
    }

    /**
     * Takes a drawable resource id; passing 0 clears the left image.
     */
    public void setImageLeft(int drawableResource) {
        // Set the image
        titleTextView.setCompoundDrawablesWithIntrinsicBounds(drawableResource, 0, 0, 0);
    }

    public void setText(int stringResource) {
        titleTextView.setText(stringResource);
    }

    public void setText(String text) {
        titleTextView.setText(text);
    }
}
