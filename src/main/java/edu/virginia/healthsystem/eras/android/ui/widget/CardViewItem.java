/*
 * Builds a two-text row by inflating card_view_item into itself. Every constructor ends in init,
 * which finds both TextViews and sets the left one from the cardItemTitle attribute; callers fill
 * the right one with setTextRight and use isEmpty to check it.
 */
package edu.virginia.healthsystem.eras.android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import edu.virginia.healthsystem.eras.android.R;

/**
 * A CardView item with a title on the left and a value on the right, e.g. a date to be picked.
 */
public class CardViewItem extends LinearLayout {

    private static final int LAYOUT_RES_ID = R.layout.card_view_item;

    private TextView mText;
    private TextView mTextRight;

    public CardViewItem(Context context) {
        super(context);
        init(context, null);
    }

    public CardViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CardViewItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflating with attachToRoot set to true makes the layout's views children of this row,
        // so findViewById on the row finds them.
        LayoutInflater.from(context).inflate(LAYOUT_RES_ID, this, true);
        mText = (TextView) findViewById(R.id.text_view_card_item);
        mTextRight = (TextView) findViewById(R.id.text_view_card_item_right);

        // With null attrs, as from the one-argument constructor, the title comes back null and the
        // left text stays blank.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CardViewItem);
        mText.setText(a.getString(R.styleable.CardViewItem_cardItemTitle));
        a.recycle();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // super.setEnabled does not reach child views, so each text is enabled or disabled
        // explicitly.
        super.setEnabled(enabled);
        mText.setEnabled(enabled);
        mTextRight.setEnabled(enabled);
    }

    public void setTextRight(String text) {
        mTextRight.setText(text);
    }

    /**
     * True while no value is shown on the right.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(mTextRight.getText());
    }
}
