/*
 * Builds a title-and-switch row like CardViewItem and reads its title from the same CardViewItem
 * styleable. The row's click listener and the switch's checked-change listener together give one
 * SwitchListener call for each change of state. That change can come from a row click, a tap on
 * the switch itself, or setChecked, and callers read the new state with isChecked.
 */
package edu.virginia.healthsystem.eras.android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import edu.virginia.healthsystem.eras.android.R;

/**
 * A CardView item with a title and a switch. A click anywhere on the row toggles the switch, and
 * every change of the switch reaches the SwitchListener with this row as the view.
 */
public class CardViewItemWithSwitch extends LinearLayout {

    private static final int LAYOUT_RES_ID = R.layout.card_view_item_with_switch;

    private TextView mText;
    private SwitchCompat mSwitch;
    private SwitchListener mSwitchListener;

    public CardViewItemWithSwitch(Context context) {
        super(context);
        init(context, null);
    }

    public CardViewItemWithSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CardViewItemWithSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(LAYOUT_RES_ID, this, true);
        mText = (TextView) findViewById(R.id.text_view_card_item);
        mSwitch = (SwitchCompat) findViewById(R.id.switch_card_item);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CardViewItem);
        mText.setText(a.getString(R.styleable.CardViewItem_cardItemTitle));
        a.recycle();

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // toggle goes through setChecked, so the checked-change listener below fires and
                // reports the click.
                mSwitch.toggle();
            }
        });

        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // setChecked also lands here. Code that restores a saved state with setChecked
                // after setting the listener therefore gets a callback, so set the state before
                // the listener to avoid one.
                if (mSwitchListener != null) mSwitchListener.onSwitch(CardViewItemWithSwitch.this);
            }
        });
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // super.setEnabled stops the row's own clicks, but child views do not follow it, so the
        // switch is disabled separately; the title keeps its enabled state.
        mSwitch.setEnabled(enabled);
    }

    public void setChecked(boolean checked) {
        mSwitch.setChecked(checked);
    }

    public boolean isChecked() {
        return mSwitch.isChecked();
    }

    public void setOnSwitchListener(SwitchListener listener) {
        mSwitchListener = listener;
    }

    public interface SwitchListener {
        void onSwitch(View view);
    }
}
