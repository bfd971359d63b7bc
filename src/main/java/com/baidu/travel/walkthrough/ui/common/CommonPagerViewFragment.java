/*
 * Hosts a swipeable set of pages, one per data source in the arguments, under a header showing the
 * current page's type name. newInstance packs sources, type names, display name, tab mode and
 * start page into arguments, and onCreate unpacks them. onViewCreated builds the pager through
 * CommonPagerAdapter and chooses tabs, icon dots or a bare title. onActivityCreated then jumps to
 * the start page. Page changes go out as PageSelectedEvent on the shared EventBus, and while
 * resumed the fragment also answers new subscribers through its producer method.
 */
package com.baidu.travel.walkthrough.ui.common;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.travel.walkthrough.PageTypeLookup;
import com.baidu.travel.walkthrough.germany.R;
import com.baidu.travel.walkthrough.ui.events.BackEvent;
import com.baidu.travel.walkthrough.ui.events.PageSelectedEvent;
import com.baidu.travel.walkthrough.util.Analytics;
import com.baidu.travel.walkthrough.util.EventBus;
import com.squareup.otto.Produce;
import com.viewpagerindicator.IconPageIndicator;
import com.viewpagerindicator.TabPageIndicator;

public class CommonPagerViewFragment extends Fragment implements
        OnPageChangeListener, OnClickListener {

    /**
     * typenames is indexed by page position alongside datasources. A position of 0 or one outside
     * the source range leaves the first page showing.
     */
    public static CommonPagerViewFragment newInstance(String name, String[] datasources,
            String[] typenames, boolean tabmode, int position) {
        CommonPagerViewFragment f = new CommonPagerViewFragment();
        Bundle args = new Bundle();
        args.putStringArray("datasource", datasources);
        args.putStringArray("typename", typenames);
        args.putString("name", name);
        args.putBoolean("tabmode", tabmode);
        args.putInt("position",position);
        f.setArguments(args);
        // Setting the name directly lets getName work before onCreate runs. The argument copy is
        // what survives the fragment being recreated.
        f.setName(name);
        return f;
    }

    /**
     * Package-visible because CommonPagerAdapter reads it to build pages and to report the count.
     * The empty default stays when no array is passed.
     */
    String[] dataSources = {};
    private String[] typeNames = {};
    private String name = "";

    private ViewPager viewPager;
    private IconPageIndicator iconIndicator;
    private TextView titleView;
    private TabPageIndicator tabIndicator;

    private void trackPageSwipe() {
            // Resource labels are compared with line breaks removed, so a label split over two
            // lines still matches a single-line name. A name matching none of the four labels
            // sends no event.
            if (getString(R.string.guide_shopping).replaceAll("\n", "").equals(name)) {
                Analytics.trackEvent(getActivity(), "shopping", "\u5212\u5c4f\u6d4f\u89c8\u6b21\u6570");
            } else if (getString(R.string.guide_food).replaceAll("\n", "").equals(name)) {
                Analytics.trackEvent(getActivity(), "food", "\u5212\u5c4f\u6d4f\u89c8\u6b21\u6570");
            } else if (getString(R.string.guide_traffic).replaceAll("\n", "").equals(name)) {
                Analytics.trackEvent(getActivity(), "traffic", "\u5212\u5c4f\u6d4f\u89c8\u6b21\u6570");
            } else if (getString(R.string.guide_tip).replaceAll("\n", "").equals(name)) {
                Analytics.trackEvent(getActivity(), "utility", "\u5212\u5c4f\u6d4f\u89c8\u6b21\u6570");
            }
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // viewPager was assigned in onViewCreated, which the support fragment lifecycle runs
        // before this callback. Position 0 is skipped because the pager already starts there.
        int position = getArguments().getInt("position",0);
        System.out.println("position:" + position);
        if(position > 0 && position < dataSources.length){
            System.out.println("mViewPager.setCurrentItem(position)");
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.list_back:
                EventBus.getInstance().post(new BackEvent());
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            String[] arraySources = arguments.getStringArray("datasource");
            if (arraySources != null) {
                dataSources = arraySources;
            }
            String[] arrayTypes = arguments.getStringArray("typename");
            if (arrayTypes != null) {
                typeNames = arrayTypes;
            }
            String name = arguments.getString("name");
            // An empty name keeps whatever setName stored.
            if (!TextUtils.isEmpty(name)) {
                this.name = name;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_pagerview, null);
        return v;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Only the start of a drag is counted, so user swipes are tracked. setCurrentItem moves
        // the pager without entering the dragging state, so programmatic jumps are not counted.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            trackPageSwipe();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
    	System.out.println("CommonPagerViewFragment.onPageSelected()");
        // Subscribers receive the position, the adapter's page count and the page's type name. The
        // same name becomes the header text.
        EventBus.getInstance().post(
                new PageSelectedEvent(position, viewPager
                        .getAdapter().getCount(), typeNames[position]));
        titleView.setText(typeNames[position]);

        PageTypeLookup.getPageType(typeNames[position]);
	}

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration spans only onResume to onPause, so the producer and any subscriptions are
        // live only while the fragment is resumed.
        EventBus.getInstance().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        // Keeps two pages on each side of the current one alive, so neighbouring fragments are not
        // rebuilt on short swipes.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new CommonPagerAdapter(this,
                getChildFragmentManager()));

        titleView = (TextView) view.findViewById(R.id.title);
        titleView.setText(typeNames[0]);

        View back = view.findViewById(R.id.list_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);

        iconIndicator = (IconPageIndicator) view.findViewById(R.id.indicator);
        tabIndicator = (TabPageIndicator) view.findViewById(R.id.tabs);

        // For example, tabmode true with three sources shows tabs and hides the title. Tabmode
        // false with three shows dots plus the title. A single source shows only the title,
        // whatever tabmode says.
        if (getArguments().getBoolean("tabmode") && dataSources.length >= 2) {
            // show tab
            titleView.setVisibility(View.GONE);
            tabIndicator.setVisibility(View.VISIBLE);
            tabIndicator.setViewPager(viewPager);
            // The listener is set on the indicator, which takes over the pager's page-change
            // callbacks and forwards them. In title-only mode no listener is attached.
            tabIndicator.setOnPageChangeListener(this);
            iconIndicator.setVisibility(View.GONE);
        }
        else {
            if (dataSources.length >= 2) {
                // show icon
                tabIndicator.setVisibility(View.GONE);
                titleView.setVisibility(View.VISIBLE);
                iconIndicator.setVisibility(View.VISIBLE);
                iconIndicator.setViewPager(viewPager);
                iconIndicator.setOnPageChangeListener(this);
            }
            else {
                // show title
                titleView.setVisibility(View.VISIBLE);
                tabIndicator.setVisibility(View.GONE);
                iconIndicator.setVisibility(View.GONE);
            }
        }

        // The initially shown page is not reported as a page change, so the first event and header
        // text come from this explicit call.
        onPageSelected(0);

    }

    @Produce
    public PageSelectedEvent selectPage() {
        // Returns null until the pager has at least one child view. Otherwise it reports the
        // current item, using the typeNames length as the count.
        if (viewPager != null && viewPager.getChildCount() > 0) {
            return new PageSelectedEvent(viewPager.getCurrentItem(),
                    typeNames.length, typeNames[viewPager.getCurrentItem()]);
        }
        return null;
    }
}
