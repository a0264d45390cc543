/*
 * Backs a ViewPager with a list of BaseFragment built up through addFragment. The page count and
 * each page come straight from that list by position.
 */
package app.profile.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseFragment;

/**
 * 通用 Fragment 页面适配器，用于 ViewPager 承载多个 BaseFragment
 */
public class FragmentPageAdapter extends FragmentPagerAdapter {

    /**
     * addFragment and the list returned by getFragments change this list without notifying the
     * pager, so the caller must call notifyDataSetChanged after later additions.
     */
    public List<BaseFragment> fragments = new ArrayList<>();

    public FragmentPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * 添加 Fragment
     */
    public void addFragment(BaseFragment fragment) {
        fragments.add(fragment);
    }

    /**
     * 获取所有 Fragment 列表
     */
    public List<BaseFragment> getFragments() {
        return fragments;
    }
}
