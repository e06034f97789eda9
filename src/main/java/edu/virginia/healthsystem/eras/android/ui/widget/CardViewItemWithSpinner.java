/*
 * Pairs a title from the cardItemTitle XML attribute with a Spinner, and turns the spinner's
 * callbacks into one simpler listener that receives the selected adapter item itself. Callers
 * supply the choices through setAdapter, which also installs the spinner's selection listener, so
 * no selection is reported until setAdapter has run. The registered OnItemSelectedListener is read
 * each time a callback fires, so it may be set before or after the adapter.
 */
package edu.virginia.healthsystem.eras.android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import edu.virginia.healthsystem.eras.android.R;

/**
 * A CardView item with a title and a spinner.
 */
public class CardViewItemWithSpinner extends LinearLayout {

    private static final int LAYOUT_RES_ID = R.layout.card_view_item_with_spinner;

    @Bind(R.id.text_view_card_item) TextView mText;
    @Bind(R.id.spinner_card_item) Spinner mSpinner;
    private OnItemSelectedListener mItemSelectedListener;

    public CardViewItemWithSpinner(Context context) {
        super(context);
        init(context, null);
    }

    public CardViewItemWithSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CardViewItemWithSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(LAYOUT_RES_ID, this, true);
        ButterKnife.bind(this);

        // Spinner OnClick is inconsistent - handle click on parent instead, to ensure the spinner's
        // dropdown always loads
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the dropdown as if the spinner itself had been tapped.
                mSpinner.performClick();
            }
        });

        // When absent, getString returns null and the title shows empty.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CardViewItemWithSpinner);
        String title = a.getString(R.styleable.CardViewItemWithSpinner_cardItemTitle);
        a.recycle();

        mText.setText(title);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Disables the spinner too, because setEnabled on the parent alone does not change the
        // spinner's own enabled state.
        mSpinner.setEnabled(enabled);
        super.setEnabled(enabled);
    }

    public void setAdapter(final ArrayAdapter<?> adapter) {
        // Overwrites any dropdown layout the caller set on the adapter, so every spinner here uses
        // the platform's simple dropdown rows.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner.setAdapter(adapter);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // The item is looked up in the same adapter by the selected position; for example,
                // position 2 yields adapter.getItem(2).
                if (mItemSelectedListener!=null) mItemSelectedListener.onItemSelected(adapter.getItem(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Listeners must accept null, which signals that nothing is selected.
                if (mItemSelectedListener!=null) mItemSelectedListener.onItemSelected(null);
            }
        });
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mItemSelectedListener = listener;
    }

    public void setSelectedItem(int position) {
        mSpinner.setSelection(position);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(Object item);
    }
}
