/*
 * A tutorial screen whose layout comes from getFragmentLayout. Its one bound view, the button
 * text, posts an AdvanceTutorialEvent on the default EventBus when clicked. Unlike
 * TutorialPageFragment it takes no arguments, so newInstance just constructs it.
 */
package edu.virginia.healthsystem.eras.android.ui.onboarding;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import de.greenrobot.event.EventBus;

import edu.virginia.healthsystem.eras.android.R;
import edu.virginia.healthsystem.eras.android.ui.common.BaseFragment;

public class MySurgeryTutorialFragment extends BaseFragment {
    @Bind(R.id.tutorial_button_text)
    TextView buttonText;

    public static MySurgeryTutorialFragment newInstance() {
        return new MySurgeryTutorialFragment();
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_my_surgery_tutorial;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // buttonText must already be bound here, after the super call; each click posts a fresh
        // event object.
        buttonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new AdvanceTutorialEvent());
            }
        });
    }

    @Override
    protected String getScreenName() {
        return null;
    }
}
