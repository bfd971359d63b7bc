/*
 * Lists cities from an asset data file named in the arguments and opens the one tapped. A
 * published city with a data path starts CityActivity; an unpublished one starts CityIntroActivity
 * with its path and name. onCreate loads the model before any view exists, so onViewCreated can
 * read MapInfoPic to show or hide the map button. The back button posts a BackEvent, and the map
 * button opens the map picture in PhotoActivity.
 */
package com.baidu.travel.walkthrough.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baidu.travel.walkthrough.germany.R;
import com.baidu.travel.walkthrough.io.DataLoader;
import com.baidu.travel.walkthrough.io.model.CityListModel;
import com.baidu.travel.walkthrough.ui.events.BackEvent;
import com.baidu.travel.walkthrough.util.EventBus;

public class CityListFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {
	
	/**
	 * Stores the data source under the "datasource" key that onCreate reads back.
	 */
	public static CityListFragment newInstance(String dataSource) {
		CityListFragment fragment = new CityListFragment();
		Bundle args = new Bundle();
		args.putString("datasource", dataSource);
		fragment.setArguments(args);
		return fragment;
	}
	
	private ListView listView;
	private CityListAdapter adapter;
	
	CityListModel model;
	
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.btn_back){
			EventBus.getInstance().post(new BackEvent());
		} else if (v.getId() == R.id.btn_map) {
			PhotoActivity.launch(getActivity(), "国家地图", model.MapInfoPic);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Bundle args = getArguments();
		// The model == null check keeps a model that is already set when onCreate runs again on
		// the same instance, instead of reloading it.
		if(args != null && model == null){
			model = DataLoader.loadModelOfClass(args.getString("datasource"), getActivity().getAssets(),
					CityListModel.class);
		}
		
		// A file that does not load leaves an empty list.
		if(model == null){
			model = new CityListModel();
		}
		super.onCreate(savedInstanceState);
	};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_city_list, null);
	}
	
	@Override
	public void onDestroyView() {
		if(listView != null) {
			// Detaching the adapter releases the old view hierarchy. Nulling listView makes
			// onViewCreated look it up again in the next view.
			listView.setAdapter(null);
			listView = null;
		}
		super.onDestroyView();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A position outside Infolist, such as 5 on a five-city list, is ignored.
		if(model != null && model.Infolist != null  
				&& (position >= 0 && position < model.Infolist.size())){
			CityListModel.City city = model.Infolist.get(position);
			if(city != null){
				// A city with an empty DataPath matches neither branch, so the tap does nothing.
				if(city.isPublished() && !TextUtils.isEmpty(city.DataPath)){
					CityActivity.start(getActivity(), city.DataPath);
				} else if( !city.isPublished() && !TextUtils.isEmpty(city.DataPath) ) {
					startActivity(new Intent(getActivity(), CityIntroActivity.class)
					.putExtra("data_source", city.DataPath)
					.putExtra("city_name", city.CityName));
					getActivity().overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
				}
				
			}
		}
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		if(listView == null){
			listView = (ListView) view.findViewById(R.id.list);
		}
		
		if(adapter == null) {
			adapter = new CityListAdapter(this);
		}
		
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		
		// With no map picture the button is hidden and gets no listener, so onClick never sees
		// btn_map while MapInfoPic is empty.
		if (TextUtils.isEmpty(model.MapInfoPic)) {
			view.findViewById(R.id.btn_map).setVisibility(View.GONE);
		} else {
			view.findViewById(R.id.btn_map).setOnClickListener(this);
			view.findViewById(R.id.btn_map).setVisibility(View.VISIBLE);
		}
		
		view.findViewById(R.id.btn_back).setOnClickListener(this);
		
		super.onViewCreated(view, savedInstanceState);
	}

}
