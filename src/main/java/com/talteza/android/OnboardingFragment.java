/*
 * Hosts a three-page onboarding pager with "previous" and "next" texts and dot indicators. Moving
 * forward from the last page calls OnboardingActivity.continueApp. A local "ONBOARDING_CLICK"
 * broadcast, which OnboardingStepFragment's button sends, advances the pager the same way. The
 * receiver is registered when the view is created and unregistered when it is destroyed.
 */
package com.talteza.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class OnboardingFragment extends Fragment {

    private LocalBroadcastManager localBroadcastManager;
    private BroadcastReceiver broadcastReceiver;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_onboarding,container,false);

        ViewPager viewPager = (ViewPager) root.findViewById(R.id.viewPager);
        // The pages live inside this fragment, so they are managed by its child fragment manager.
        viewPager.setAdapter(new FragmentAdapter(getChildFragmentManager()));

        TextView nextText = (TextView) root.findViewById(R.id.next);
        TextView prevText = (TextView) root.findViewById(R.id.prev);

        int selectColor = ContextCompat.getColor(root.getContext(),R.color.dot_selected);
        int normalColor = ContextCompat.getColor(root.getContext(),R.color.dot_default);

        // Math.max keeps the index at 0, so on the first page "previous" does nothing.
        prevText.setOnClickListener(v -> viewPager.setCurrentItem(Math.max(0,viewPager.getCurrentItem()-1)));

        nextText.setOnClickListener(v -> {
            // Index 2 is the last page of the three that getCount reports. Changing the page count
            // means updating this check, the receiver's check and getItem.
            if (viewPager.getCurrentItem()==2){
                ((OnboardingActivity)getActivity()).continueApp();
            } else {
                viewPager.setCurrentItem(viewPager.getCurrentItem()+1);
            }
        });

        TabLayout tabDots = (TabLayout) root.findViewById(R.id.tabDots);
        tabDots.setupWithViewPager(viewPager, true);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Dims "previous" on the first page. The colour changes only on page selection, so
                // its starting colour comes from the layout.
                prevText.setTextColor(position==0? normalColor: selectColor);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        localBroadcastManager = LocalBroadcastManager.getInstance(root.getContext());
        IntentFilter intentFilter = new IntentFilter("ONBOARDING_CLICK");

        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // Follows the same rule as the "next" text: advance one page, or leave onboarding
                // from the last page.
                if (viewPager.getCurrentItem()<2){
                    viewPager.setCurrentItem(viewPager.getCurrentItem()+1);
                } else {
                    ((OnboardingActivity)getActivity()).continueApp();
                }
            }
        };

        localBroadcastManager.registerReceiver(broadcastReceiver, intentFilter);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Matches the registration in onCreateView, so a recreated view never leaves a second
        // receiver behind.
        localBroadcastManager.unregisterReceiver(broadcastReceiver);
    }

    private class FragmentAdapter extends FragmentPagerAdapter {

        FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            switch (position){
                // The final 0 makes OnboardingStepFragment hide its button, so none of these three
                // pages sends the broadcast.
                case 0: return OnboardingStepFragment.getInstance(
                        R.drawable.image_onboarding_1, R.color.shiny_green, R.string.onboarding1, R.string.onboarding1Text, 0);
                case 1: return OnboardingStepFragment.getInstance(
                        R.drawable.image_onboarding_2, R.color.red, R.string.onboarding2, R.string.onboarding2Text, 0);
                case 2: return OnboardingStepFragment.getInstance(
                        R.drawable.image_onboarding_3, R.color.colorPrimary, R.string.onboarding3, R.string.onboarding3Text, 0);
                default:
            }

            // Reached only for positions beyond 2, which the pager never asks for while getCount
            // returns 3.
            return null;
        }

        @Override
        public int getCount() {
            return 3;
        }
    }
}
