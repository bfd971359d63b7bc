/*
 * Lists the published cities from CountryActivity.cityList. On a tap it stores the chosen city in
 * CountryActivity's static cityId and cityName, then opens CityWrapperActivity on the favorites
 * title, which builds a FavoritesFragment without data sources.
 */
package com.baidu.travel.walkthrough.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baidu.travel.walkthrough.germany.R;
import com.baidu.travel.walkthrough.io.model.CityListModel.City;

import java.util.List;

public class CountryFavoritesActivity extends BaseFragmentActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
  
	private CountryFavoritesAdapter adapter;
	List<City> cities;
	private ListView listView;
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// bottomin/topout reverses the topin/bottomout transition that CountryActivity plays on
		// opening this screen.
		overridePendingTransition(R.anim.view_bottomin, R.anim.view_topout);
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back:
			onBackPressed();
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_country_favorites);
		listView = (ListView) findViewById(R.id.list);
		if (adapter == null) {
			cities = CountryActivity.cityList.getPublishedCityList();
			adapter = new CountryFavoritesAdapter(this);
		}
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		findViewById(R.id.btn_back).setOnClickListener(this);
	}
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// The position is checked against the adapter's count before getItem is called.
		if ((position >= 0) && (adapter != null) && (position < adapter.getCount())) {
			City city = (City) adapter.getItem(position);
			if (city != null) {
				CountryActivity.cityId = city.CityID;
				CountryActivity.cityName = city.CityName;
				// Type 4 gives activity_close_enter/exit on back, matching the open pair played
				// here.
				CityWrapperActivity.start(this, getString(R.string.guide_favorite), null, 4);
				overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
			}

		}
	}
	
	@Override
	protected void onResume() {
		// The list redraws its rows on every return to this screen.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		super.onResume();
	}
}
