package com.ralvivia.atlas.carspakistan.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class CarsPagerAdapter extends FragmentStatePagerAdapter {

    List<Fragment> lst;

    public CarsPagerAdapter(FragmentManager fm, List<Fragment> fmlst) {
        super(fm);
        lst = fmlst;

    }

    @Override
    public Fragment getItem(int position) {
        return this.lst.get(position);
    }

    @Override
    public int getCount() {
        return this.lst.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

}
