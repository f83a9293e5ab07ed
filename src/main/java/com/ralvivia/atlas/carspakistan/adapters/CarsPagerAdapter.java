/*
 * Hands a ViewPager a caller-supplied list of fragments by index and gives every page a blank
 * title.
 */
package com.ralvivia.atlas.carspakistan.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class CarsPagerAdapter extends FragmentStatePagerAdapter {

    List<Fragment> fragments;

    public CarsPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;

    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as removed on notifyDataSetChanged, so it
        // rebuilds all pages from the current fragment list after the caller changes it.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

}
