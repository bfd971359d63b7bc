/*
 * Builds the pages for a CommonPagerViewFragment. The constructor walks the owner's dataSources
 * once. For each source it gets a fragment from FragmentFactory and reads the source's PageType to
 * derive a short title. Pages and titles are then served by index. The page count comes from the
 * owner's array, which matches both lists because one entry is added per source.
 */
package com.baidu.travel.walkthrough.ui.common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;

import com.baidu.travel.walkthrough.PageType;
import com.baidu.travel.walkthrough.PageTypeLookup;
import com.baidu.travel.walkthrough.germany.R;
import com.baidu.travel.walkthrough.io.DataLoader;

import java.util.ArrayList;

class CommonPagerAdapter extends FragmentStatePagerAdapter implements com.viewpagerindicator.IconPagerAdapter {

    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private ArrayList<String> titles = new ArrayList<String>();
    final CommonPagerViewFragment owner;

    public CommonPagerAdapter(final CommonPagerViewFragment owner, FragmentManager fm) {
        super(fm);
        this.owner = owner;

        // Fragments are created eagerly here, so getItem returns the same prebuilt instance each
        // time instead of building one on demand.
        for (String datasource : owner.dataSources) {
            Fragment f = FragmentFactory.createForDataSource(datasource,
                    owner.getActivity().getAssets());
            PageType dt = DataLoader.readDataType(datasource, owner.getActivity().getAssets());
            titles.add(PageTypeLookup.getShortName(dt));
            fragments.add(f);

        }

    }

    @Override
    public int getIconResId(int index) {
        return R.drawable.pager_view_indicator;
    }

    @Override
    public int getCount() {
        return owner.dataSources.length;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // An empty or null short name falls back to the literal "Title".
        return TextUtils.isEmpty(titles.get(position)) ? "Title" : titles.get(position);
    }

}
