/*
 * Shows one page of a multi-page tutorial chosen by a position argument. newInstance stores the
 * position in the fragment's arguments so it is kept when the system recreates the fragment, and
 * onCreate reads it back. onViewCreated maps the position to an image, title, body and button
 * label, then wires the button to post an AdvanceTutorialEvent on the default EventBus.
 */
package edu.virginia.healthsystem.eras.android.ui.onboarding;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import de.greenrobot.event.EventBus;

import edu.virginia.healthsystem.eras.android.R;
import edu.virginia.healthsystem.eras.android.ui.common.BaseFragment;

public class TutorialPageFragment extends BaseFragment {
    /**
     * newInstance and onCreate must use this same key, or the position reads back as 0.
     */
    private static final String ARG_POSITION = "TutorialFragment_ArgPosition";

    @Bind(R.id.tutorial_image)
    ImageView image;
    @Bind(R.id.tutorial_title)
    TextView title;
    @Bind(R.id.tutorial_text)
    TextView text;
    @Bind(R.id.tutorial_button_text)
    TextView buttonText;

    /**
     * Zero-based page index that selects resources in onViewCreated. It stays 0 when no arguments
     * were supplied.
     */
    private int mPosition;

    public static TutorialPageFragment newInstance(int position) {
        TutorialPageFragment fragment = new TutorialPageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment created without newInstance has no arguments, which leaves mPosition at 0 and
        // shows the first page.
        if (getArguments() != null) {
            mPosition = getArguments().getInt(ARG_POSITION, 0);
        }
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_tutorial;
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The defaults are page 0's resources, so any position outside 1 to 3 takes the default
        // branch and shows the first page. For example, position 7 renders img_tutorial1 with the
        // tutorial_0 strings.
        @DrawableRes int imageResId = R.drawable.img_tutorial1;
        @StringRes int titleResId = R.string.tutorial_0_title;
        @StringRes int textResId = R.string.tutorial_0_text;
        @StringRes int buttonTextResId =  R.string.tutorial_0_button_text;

        // Cases 1, 2 and 3 pick the matching numbered strings, while the drawable names are
        // numbered one higher than that index.
        switch(mPosition) {
            case 1:
                imageResId = R.drawable.img_tutorial2;
                titleResId = R.string.tutorial_1_title;
                textResId = R.string.tutorial_1_text;
                buttonTextResId =  R.string.tutorial_1_button_text;
                break;

            case 2:
                imageResId = R.drawable.img_tutorial3;
                titleResId = R.string.tutorial_2_title;
                textResId = R.string.tutorial_2_text;
                buttonTextResId =  R.string.tutorial_2_button_text;
                break;

            case 3:
                imageResId = R.drawable.img_tutorial4;
                titleResId = R.string.tutorial_3_title;
                textResId = R.string.tutorial_3_text;
                buttonTextResId =  R.string.tutorial_3_button_text;
                break;

            default:
                break;
        }

        image.setImageResource(imageResId);
        title.setText(titleResId);
        text.setText(textResId);
        buttonText.setText(buttonTextResId);
        // The posted event carries no position, so it does not say which page sent it.
        buttonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new AdvanceTutorialEvent());
            }
        });
    }
}
