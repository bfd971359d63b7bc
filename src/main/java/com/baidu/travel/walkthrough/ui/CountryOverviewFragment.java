/*
 * Shows a country overview as a swipeable picture pager with a title, a back button and a
 * per-picture description. onCreate loads a CountryOverview from the asset named by the
 * "datasource" argument; onViewCreated builds one asset image descriptor per picture and registers
 * the fragment as page listener, so the page index doubles as an index into PicInfo. A back click
 * finishes the activity, and a click from the image cell hides or shows the title, back button and
 * description together.
 */
package com.baidu.travel.walkthrough.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.travel.walkthrough.germany.R;
import com.baidu.travel.walkthrough.io.DataLoader;
import com.baidu.travel.walkthrough.io.model.CountryOverview;
import com.baidu.travel.walkthrough.io.model.CountryOverview.Picture;
import com.baidu.travel.walkthrough.ui.widget.ImageDescriptor;
import com.baidu.travel.walkthrough.ui.widget.ImagePager;

import java.util.ArrayList;
import java.util.List;

public class CountryOverviewFragment extends Fragment implements OnPageChangeListener,
        View.OnClickListener {

    /**
     * Stays null when the argument is missing or empty, or when the asset fails to load.
     */
    private CountryOverview overview;

    private TextView descView;
    private TextView titleView;
    private View backButton;

    /**
     * Stores the asset name under "datasource", the key onCreate reads back.
     */
    public static CountryOverviewFragment newInstance(String datasource) {
        CountryOverviewFragment f = new CountryOverviewFragment();

        Bundle args = new Bundle();
        args.putString("datasource", datasource);
        f.setArguments(args);

        return f;
    }

    /**
     * The title's visibility stands for the state of all three views, so they always switch
     * together.
     */
    private void toggleOverlay() {
        if (titleView.getVisibility() == View.VISIBLE) {
            titleView.setVisibility(View.GONE);
            backButton.setVisibility(View.GONE);
            descView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.VISIBLE);
            descView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                getActivity().finish();
                break;
            case R.id.exclusive_image_cell:
                toggleOverlay();
                break;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments or a usable model the overview stays null, and onPageSelected then
        // leaves the description untouched.
        if (getArguments() != null) {
            String datasource = getArguments().getString("datasource");

            if (!TextUtils.isEmpty(datasource)) {
                CountryOverview model = DataLoader.loadModelOfClass
                    (datasource, getActivity().getAssets(), CountryOverview.class);

                if (model != null) {
                    overview = model;
                }
            }
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_country_overview, null);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Here position indexes PicInfo, and it matches because one pager page is created per picture,
        // in the same order.
        if (overview != null && descView != null) {
            descView.setText(overview.PicInfo.get(position).picDes);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ImagePager pager = (ImagePager) view.findViewById(R.id.covers);
        descView = (TextView) view.findViewById(R.id.desc);
        backButton = view.findViewById(R.id.btn_back);
        titleView = (TextView) view.findViewById(R.id.title);

        backButton.setOnClickListener(this);
        titleView.setOnClickListener(this);
        descView.setOnClickListener(this);

        List<ImageDescriptor> descriptors = new ArrayList<ImageDescriptor>();

        // Pictures are added in PicInfo order, which keeps page positions aligned with the lookups
        // in onPageSelected.
        for (Picture pic : overview.PicInfo) {
            descriptors.add(new ImageDescriptor("asset:" + DataLoader.attachPath(pic.picUrl)));
        }

        pager.setImages(this, descriptors.toArray(new ImageDescriptor[0]));
        pager.setOnPageChangeListener(this);
        // The listener fires only when the selected page changes, so the first description is set
        // by hand.
        this.onPageSelected(0);
    }
}
