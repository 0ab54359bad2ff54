/*
 * Supplies the two pages of a tabbed pager, a company page and a digital locker page, with
 * matching tab titles.
 */
package com.welriro.dev6.apl_sales_support.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.welriro.dev6.apl_sales_support.fragments.CompanyFragment;
import com.welriro.dev6.apl_sales_support.fragments.MyDigitalLockerFragment;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * getCount reads this public, non-final value on every call, so it has to stay in step with
     * the cases in getItem and getPageTitle.
     */
    public static int TAB_COUNT = 2;

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns a new fragment on each call. The state pager calls this when it needs a page it
        // does not currently hold.
        switch (position) {
            case 0:
                return new CompanyFragment();
            case 1:
                return new MyDigitalLockerFragment();
            default:
                break;
        }
        return null;
    }

    @Override
    public int getCount() {

        return TAB_COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        switch (position) {
            case 0:
                return "From Company";
            case 1:
                return "Digital Locker";
            default:
                return super.getPageTitle(position);
        }
    }
}
