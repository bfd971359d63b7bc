/*
 * Shows one city's guide from the asset named by the "datasource" argument. onCreate loads the
 * guide and records the city's id and name in CountryActivity's static fields. onViewCreated fills
 * in the title, a pager of cover pictures and one inflated button per guide entry. Every click is
 * turned into an event on the shared EventBus. The back and favorite buttons are told apart by
 * view id, and section buttons carry their entry as the view tag.
 */
package com.baidu.travel.walkthrough.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.travel.walkthrough.germany.R;
import com.baidu.travel.walkthrough.io.DataLoader;
import com.baidu.travel.walkthrough.io.model.TravelGuide;
import com.baidu.travel.walkthrough.ui.events.BackEvent;
import com.baidu.travel.walkthrough.ui.events.GuideItemEvent;
import com.baidu.travel.walkthrough.ui.events.ShowFavoritesEvent;
import com.baidu.travel.walkthrough.ui.widget.ImageDescriptor;
import com.baidu.travel.walkthrough.ui.widget.ImagePager;
import com.baidu.travel.walkthrough.util.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * A city's guide: its cover pictures and one button per section. Opening it makes the city the
 * current one, whose favorites the detail pages keep.
 */
public class CityGuideFragment extends Fragment implements View.OnClickListener {
    private TravelGuide guide;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guide is read from the activity's assets, so the arguments must carry "datasource",
        // which GuideFragmentFactory sets.
        guide = DataLoader.loadModelOfClass(getArguments().getString("datasource"),
                getActivity().getAssets(), TravelGuide.class);
        // These are static fields, so the city seen by other code is that of whichever guide ran
        // onCreate last.
        CountryActivity.cityId = guide.CityID;
        CountryActivity.cityName = guide.CityName;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_city_guide, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.title)).setText(guide.CityName);
        view.findViewById(R.id.btn_back).setOnClickListener(this);
        view.findViewById(R.id.btn_favorite).setOnClickListener(this);

        List<ImageDescriptor> covers = new ArrayList<ImageDescriptor>();
        for (TravelGuide.Cover cover : guide.PicInfo) {
            // Cover paths point at shipped assets, hence the "asset:" prefix on the attached path.
            covers.add(new ImageDescriptor("asset:" + DataLoader.attachPath(cover.picUrl)));
        }
        ((ImagePager) view.findViewById(R.id.covers)).setImages(this,
                covers.toArray(new ImageDescriptor[0]));

        ViewGroup sections = (ViewGroup) view.findViewById(R.id.sections);
        for (TravelGuide.TravelEntry entry : guide.Infolist) {
            // Each button is inflated against sections with attachToRoot false, so its layout
            // params apply, and is then added by hand.
            Button button = (Button) getLayoutInflater(savedInstanceState)
                    .inflate(R.layout.city_guide_section, sections, false);
            button.setText(entry.Name);
            // The tag is how onClick finds which entry was tapped.
            button.setTag(entry);
            button.setOnClickListener(this);
            sections.addView(button);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            EventBus.getInstance().post(new BackEvent());
        } else if (v.getId() == R.id.btn_favorite) {
            EventBus.getInstance().post(new ShowFavoritesEvent());
        } else {
            // Any view other than the two buttons must be a section button whose tag is a
            // TravelEntry.
            EventBus.getInstance().post(new GuideItemEvent((TravelGuide.TravelEntry) v.getTag()));
        }
    }
}
