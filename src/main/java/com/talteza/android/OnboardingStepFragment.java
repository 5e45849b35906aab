/*
 * Builds one onboarding page from resource IDs passed in fragment arguments, setting its image,
 * title and description. It can also show a button that sends the local "ONBOARDING_CLICK"
 * broadcast that OnboardingFragment listens for.
 */
package com.talteza.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class OnboardingStepFragment extends Fragment {

    /**
     * Argument keys shared by getInstance and onCreateView.
     */
    private static final String IMAGE_RES = "IMAGE_RES";
    private static final String COLOR_RES = "COLOR_RES";
    private static final String TEXT_RES = "TEXT_RES";
    private static final String DESCRIPTION_RES = "DESCRIPTION_RES";
    private static final String BUTTON_RES = "BUTTON_RES";

    @NonNull
    public static OnboardingStepFragment getInstance(@DrawableRes int imageRes, @ColorRes int colorRes,
                                                     @StringRes int textRes, @StringRes int descriptionRes, @StringRes int buttonTextRes){
        // The IDs go through the arguments bundle because the framework recreates fragments with
        // the no-argument constructor and restores only their arguments.
        OnboardingStepFragment fragment = new OnboardingStepFragment();
        Bundle args = new Bundle();
        args.putInt(IMAGE_RES, imageRes);
        args.putInt(COLOR_RES, colorRes);
        args.putInt(TEXT_RES, textRes);
        args.putInt(DESCRIPTION_RES, descriptionRes);
        args.putInt(BUTTON_RES, buttonTextRes);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_onboarding_step,container,false);

        Bundle args = getArguments();
        // A fragment created without getInstance has no arguments and fails here rather than
        // showing empty views.
        if (args == null) {
            throw new IllegalStateException("Use getInstance() to create fragment!");
        }

        ((ImageView)root.findViewById(R.id.image)).setImageResource(args.getInt(IMAGE_RES));
        ((TextView)root.findViewById(R.id.centerText)).setText(args.getInt(TEXT_RES));
        ((TextView)root.findViewById(R.id.description)).setText(args.getInt(DESCRIPTION_RES));

        Button button = (Button) root.findViewById(R.id.button);

        final int buttonRes = args.getInt(BUTTON_RES);
        // A button resource of 0 means no button. INVISIBLE keeps its space, so the layout matches
        // pages that do have a button.
        if (buttonRes==0){
            button.setVisibility(View.INVISIBLE);
        } else {
            button.setText(buttonRes);
            // The action string must equal the IntentFilter action in OnboardingFragment, or the
            // click advances nothing.
            button.setOnClickListener(v -> LocalBroadcastManager.getInstance(v.getContext())
                    .sendBroadcast(new Intent("ONBOARDING_CLICK")));
        }

        return root;
    }
}
