/*
 * Builds a CityGuideFragment whose arguments carry the data source under "datasource", the key the
 * fragment reads in onCreate.
 */
package com.baidu.travel.walkthrough.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Builds the page of a city's guide.
 */
class GuideFragmentFactory {

    static Fragment createFragment(String dataSource) {
        CityGuideFragment fragment = new CityGuideFragment();
        Bundle args = new Bundle();
        args.putString("datasource", dataSource);
        fragment.setArguments(args);
        return fragment;
    }
}
