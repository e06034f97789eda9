/*
 * Builds a compound row from an inflated layout holding a CheckBox and a TextView, where a click
 * anywhere on the row flips the checkbox. Every check change, whether from a click or from
 * setChecked, passes through the checkbox's own change listener, which forwards it to the single
 * registered CheckListener with this row as the view. init must run in every constructor because
 * it inflates the children, binds the fields and wires both listeners. The optional label text
 * comes from the anchoredCheckboxText XML attribute.
 */
package edu.virginia.healthsystem.eras.android.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import edu.virginia.healthsystem.eras.android.R;

/**
 * A checkbox with text, with the callback available for any click on the view.
 * Similar to a list view item.
 */
public class AnchoredCheckbox extends LinearLayout {

    private static final int LAYOUT_RES_ID = R.layout.widget_anchored_checkbox;

    @Bind(R.id.checkbox) CheckBox mCheckbox;
    @Bind(R.id.textview) TextView mTextView;

    private CheckListener mCheckListener;

    public AnchoredCheckbox(Context context) {
        super(context);
        init(context, null);
    }

    public AnchoredCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AnchoredCheckbox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * The four-argument LinearLayout constructor exists only from API 21, hence the annotation.
     */
    @TargetApi(21)
    public AnchoredCheckbox(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(final Context context, AttributeSet attrs) {
        // Inflation comes before ButterKnife.bind because binding finds the checkbox and text view
        // among the children just added under this layout with attachToRoot set to true.
        LayoutInflater.from(context).inflate(LAYOUT_RES_ID, this, true);
        ButterKnife.bind(this);

        // The one-argument constructor passes null attrs, so this block is skipped and the
        // layout's own text stays.
        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AnchoredCheckbox);
            String textViewText = a.getString(R.styleable.AnchoredCheckbox_anchoredCheckboxText);
            a.recycle();

            // Initialize the textview text
            if (!TextUtils.isEmpty(textViewText)) mTextView.setText(textViewText);
        }

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any click on this view should toggle the checkbox and fire off the callback
                mCheckbox.setChecked(!mCheckbox.isChecked());
            }
        });

        mCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // With no listener registered the toggle still happens, but nothing is notified.
                if (mCheckListener != null) mCheckListener.onCheckChanged(AnchoredCheckbox.this, isChecked);
            }
        });
    }

    public void setChecked(boolean checked) {
        mCheckbox.setChecked(checked);
    }

    public boolean isChecked() {
        return mCheckbox.isChecked();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mCheckbox.setEnabled(enabled);
    }

    public void setText(CharSequence text) {
        mTextView.setText(text);
    }

    public void setOnCheckedListener(CheckListener listener) {
        mCheckListener = listener;
    }

    public interface CheckListener {
        void onCheckChanged(View v, boolean isChecked);
    }
}
