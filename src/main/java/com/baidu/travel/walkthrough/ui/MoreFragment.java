/*
 * Shows the "more" screen: a title bar with a back button, buttons for feedback, about and rules,
 * and a grid of other apps that stays hidden until a non-empty app list arrives. Button clicks are
 * turned into events posted on the shared event bus. The app list comes back the same way through
 * the subscribed getAppList. The fragment is registered on the bus only between onResume and
 * onPause, so list events posted while it is paused do not reach it. Tapping a grid item launches
 * the chosen app.
 */
package com.baidu.travel.walkthrough.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.baidu.travel.walkthrough.germany.R;
import com.baidu.travel.walkthrough.io.model.AppListResponse.AppItem;
import com.baidu.travel.walkthrough.ui.events.AddFeedbackEvent;
import com.baidu.travel.walkthrough.ui.events.AppListEvent;
import com.baidu.travel.walkthrough.ui.events.BackEvent;
import com.baidu.travel.walkthrough.ui.events.NavigationEvent;
import com.baidu.travel.walkthrough.ui.events.RulesEvent;
import com.baidu.travel.walkthrough.util.AppLauncher;
import com.baidu.travel.walkthrough.util.EventBus;
import com.squareup.otto.Subscribe;

public class MoreFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {
	private GridView mCityGrid;
	private View mCityTitle;
	private MoreCityAdapter mCityAdapter;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_more, null);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mCityGrid = (GridView)view.findViewById(R.id.city_grid);
		((TextView)view.findViewById(R.id.title)).setText(getString(R.string.guide_more));
		view.findViewById(R.id.list_back).setVisibility(View.VISIBLE);
		view.findViewById(R.id.back_to_cover).setVisibility(View.GONE);
		view.findViewById(R.id.list_back).setOnClickListener(this);
		view.findViewById(R.id.btn_feedback).setOnClickListener(this);
		view.findViewById(R.id.btn_about).setOnClickListener(this);
		view.findViewById(R.id.btn_rules).setOnClickListener(this);
		mCityGrid.setOnItemClickListener(this);
		// The grid and its title start hidden; getAppList shows them only when a list with items
		// arrives.
		mCityGrid.setVisibility(View.GONE);
		mCityTitle = view.findViewById(R.id.city_title);
		mCityTitle.setVisibility(View.GONE);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onResume() {
		super.onResume();
		EventBus.getInstance().register(this);
	}

	@Override
    public void onPause() {
		super.onPause();
		EventBus.getInstance().unregister(this);
	}

	@Override
	public void onClick(View v) {
		// Buttons are told apart by view id; a click on any other view posts nothing.
		if (v.getId() == R.id.btn_feedback) {
			EventBus.getInstance().post(new AddFeedbackEvent());
		} else if (v.getId() == R.id.btn_about) {
			EventBus.getInstance().post(new NavigationEvent());
		 } else if (v.getId() == R.id.list_back) {
			EventBus.getInstance().post(new BackEvent());
		} else if (v.getId() == R.id.btn_rules) {
			EventBus.getInstance().post(new RulesEvent());
		}
	}
	
	@Subscribe
	public void getAppList(AppListEvent ev) {
		// A null response or an empty items list hides the grid and title instead of showing an
		// empty grid. A non-empty list builds a fresh adapter each time it arrives.
		if (ev.response != null && ev.response.items.size() > 0) {
			mCityGrid.setVisibility(View.VISIBLE);
			mCityTitle.setVisibility(View.VISIBLE);
			mCityAdapter = new MoreCityAdapter(this, ev.response.items);
			mCityGrid.setAdapter(mCityAdapter);
		} else {
			mCityGrid.setVisibility(View.GONE);
			mCityTitle.setVisibility(View.GONE);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// mCityAdapter is set only in getAppList, so item clicks rely on a list having arrived;
		// the grid stays hidden until then.
		AppItem item = mCityAdapter.getItem(position);
		if (item != null) {
			AppLauncher.launch(item.android, getActivity());
		}
	}
}
