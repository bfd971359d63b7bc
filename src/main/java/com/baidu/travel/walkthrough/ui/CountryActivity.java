/*
 * Loads a CountryModel from the asset named by the datasource extra, and wires each button to open
 * the matching section. Most sections open through CountryWrapperActivity with an animation type
 * chosen together with the enter transition played here. Entries are found by the page name
 * PageTypeLookup gives for a PageType, so a button whose entry is missing does nothing. onPause
 * and onResume both cancel the pending quit state, so leaving the screen always restarts the
 * two-press cycle.
 */
package com.baidu.travel.walkthrough.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.travel.walkthrough.PageType;
import com.baidu.travel.walkthrough.PageTypeLookup;
import com.baidu.travel.walkthrough.germany.R;
import com.baidu.travel.walkthrough.io.DataLoader;
import com.baidu.travel.walkthrough.io.model.CityListModel;
import com.baidu.travel.walkthrough.io.model.CountryModel;
import com.baidu.travel.walkthrough.io.model.CountryModel.CountryEntry;
import com.baidu.travel.walkthrough.util.Analytics;
import com.baidu.travel.walkthrough.util.DialogUtils;

/**
 * Root screen for a country. A second back press within QUIT_WAITING_MILLIS exits. It also
 * publishes the city list and the selected city through static fields that other screens read.
 */
public class CountryActivity extends BaseFragmentActivity implements View.OnClickListener {

	/**
	 * In milliseconds: the second back press must come within 2 seconds of the first.
	 */
	private static final int QUIT_WAITING_MILLIS = 2000;
	/**
	 * Written by CountryFavoritesActivity before it opens the favorites page and by the city guide
	 * when a city opens, and shared process-wide instead of being sent as intent extras.
	 */
	public static String cityId = "";
	public static String cityName = "";
	/**
	 * Loaded in onCreate from the city entry's first data source. CountryFavoritesActivity reads
	 * it with no null check, so this onCreate has to have run first.
	 */
	public static CityListModel cityList;
	private CountryModel countryModel;
	private View raiderView;
	private View routeView;
	/**
	 * Set by the first back press and cleared by the handler message, onPause or onResume.
	 */
	boolean quitPending = false;
	/**
	 * Kept so onPause can cancel a toast that is still showing.
	 */
	Toast quitToast;
	/**
	 * CountryHandler clears quitPending on message 0.
	 */
	private Handler handler = new CountryHandler(this);

	/**
	 * A null context is ignored. dataSource names the asset that onCreate loads the CountryModel
	 * from.
	 */
	public static void start(Context context, String dataSource) {
		if (context != null) {
			Intent intent = new Intent();
			intent.setClass(context, CountryActivity.class);
			intent.putExtra("datasource", dataSource);
			context.startActivity(intent);
		}
	}
	
	@Override
	public void onBackPressed() {
		if (quitPending) {
			// A second press while the flag is still set goes to the default back handling.
			super.onBackPressed();
		} else {
			quitPending = true;
			quitToast = DialogUtils.showToast(this, R.string.one_more_click_to_quit);
			// Removing first leaves at most one reset message queued, timed from this press.
			handler.removeMessages(0);
			handler.sendEmptyMessageDelayed(0, QUIT_WAITING_MILLIS);
		}

	}

	@Override
	public void onClick(View v) {
		CountryEntry entry = null;
		switch (v.getId()) {
		case R.id.layout_raider:
			// The last start argument pairs with the transition played: 0 with rightin/leftout, 1
			// with leftin/rightout, 2 with topin/bottomout.
			entry = countryModel.getEntryByName(PageTypeLookup.getPageName(PageType.CITY));
			if (entry != null) {
				CountryWrapperActivity.start(this, entry.Name, entry.DataSource, 0);
				// overridePendingTransition must follow the start call to affect that launch.
				overridePendingTransition(R.anim.view_rightin,
						R.anim.view_leftout);
				Analytics.trackEvent(this, "country_page", "城市攻略按钮点击次数");
				Analytics.trackEvent(this, "page_view", "城市攻略页PV");
			}

			
			
			break;

		case R.id.layout_route:
			entry = countryModel.getEntryByName(PageTypeLookup.getPageName(PageType.COUNTRY_ROUTE));
			if (entry != null) {
				CountryWrapperActivity.start(this, entry.Name, entry.DataSource, 1);
				overridePendingTransition(R.anim.view_leftin, R.anim.view_rightout);
				Analytics.trackEvent(this, "country_page", "路线按钮点击次数");
				Analytics.trackEvent(this, "page_view", "国家路线列表页PV");
			}
			break;

		case R.id.text_tips:
			entry = countryModel.getEntryByName(PageTypeLookup.getPageName(PageType.COUNTRY_TIPS));
			
			if (entry != null) {
				CountryWrapperActivity.start(this, entry.Name, entry.DataSource, 0);
				overridePendingTransition(R.anim.view_rightin, R.anim.view_leftout);
				Analytics.trackEvent(this, "country_page", "小贴士按钮点击次数");
				Analytics.trackEvent(this, "page_view", "小贴士PV");
			}
			
			break;

		case R.id.text_traffic:
			entry = countryModel.getEntryByName(PageTypeLookup.getPageName(PageType.COUNTRY_TRIFFIC));
			if (entry != null) {
				CountryWrapperActivity.start(this, entry.Name, entry.DataSource, 0);
				
				overridePendingTransition(R.anim.view_rightin,
						R.anim.view_leftout);
				Analytics.trackEvent(this, "country_page", "交通按钮点击次数");
				Analytics.trackEvent(this, "page_view", "交通页PV");
			}
			break;

		case R.id.text_country_overview:
			entry = countryModel.getEntryByName(PageTypeLookup.getPageName(PageType.COUNTRY_OVERVIEW));
			// Only the first data source is passed, so the array must be non-empty.
			if ((entry != null) && (entry.DataSource != null) && (entry.DataSource.length > 0)) {
				Intent intent = new Intent(this, CountryOverviewActivity.class).putExtra("datasource", entry.DataSource[0]);
				startActivity(intent);
				overridePendingTransition(R.anim.view_rightin, R.anim.view_leftout);
				Analytics.trackEvent(this, "country_page", "国家概览按钮点击次数");
				Analytics.trackEvent(this, "page_view", "国家概览页PV");
			}
			break;

		case R.id.text_visa:
			entry = countryModel.getEntryByName(PageTypeLookup.getPageName(PageType.VISA));
			if (entry != null) {
				CountryWrapperActivity.start(this, entry.Name, entry.DataSource, 0);
				overridePendingTransition(R.anim.view_rightin, R.anim.view_leftout);
				Analytics.trackEvent(this, "country_page", "签证信息按钮点击次数");
				Analytics.trackEvent(this, "page_view", "国家签证信息PV");
			}
			break;

		case R.id.btn_more:
			// More has no model entry, so it passes the localized title and null data sources.
			CountryWrapperActivity.start(this, getString(R.string.guide_more), null, 2);
			overridePendingTransition(R.anim.view_topin, R.anim.view_bottomout);
			Analytics.trackEvent(this, "country_page", "更多按钮点击次数");
			Analytics.trackEvent(this, "page_view", "更多页PV");
			break;

		case R.id.btn_favorite:
			// The favorites list reads the static cityList filled in onCreate.
			startActivity(new Intent(this, CountryFavoritesActivity.class));
			overridePendingTransition(R.anim.view_topin, R.anim.view_bottomout);
			Analytics.trackEvent(this, "country_page", "收藏按钮点击次数");
			Analytics.trackEvent(this, "page_view", "收藏页PV");
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each failed load finishes the activity before setContentView, so no view code runs.
		if (getIntent() == null) {
			finish();
		} else {
			countryModel = DataLoader.loadModelOfClass(getIntent().getStringExtra("datasource"), getAssets(), CountryModel.class);
			if (countryModel == null) {
				finish();
			} else {
				CountryEntry entry = countryModel.getEntryByName(PageTypeLookup.getPageName(PageType.CITY));
				// The city list is loaded here and kept in the static field for other screens.
				CountryActivity.cityList = DataLoader.loadModelOfClass(entry.DataSource[0], getAssets(), CityListModel.class);
				setContentView(R.layout.activity_country);
				// The views are null on a fresh instance, so each is found and then given a click
				// listener.
				if (raiderView == null)
					raiderView = findViewById(R.id.layout_raider);
				raiderView.setOnClickListener(this);
				if (routeView == null)
					routeView = findViewById(R.id.layout_route);
				routeView.setOnClickListener(this);
				((TextView) findViewById(R.id.title))
						.setText(this.countryModel.CountryName);
				((TextView) findViewById(R.id.title_en))
						.setText(this.countryModel.CityEngName);
				findViewById(R.id.btn_more).setOnClickListener(this);
				findViewById(R.id.btn_favorite).setOnClickListener(this);
				findViewById(R.id.text_tips).setOnClickListener(this);
				findViewById(R.id.text_country_overview).setOnClickListener(this);
				findViewById(R.id.text_traffic).setOnClickListener(this);
				findViewById(R.id.text_visa).setOnClickListener(this);
				DataLoader.preloadDataTypes(getApplicationContext());
			}
		}
	}
	
	@Override
	protected void onPause() {
		// Cancels the toast, drops the queued reset and clears the flag, so a back press on return
		// starts a new cycle.
		if (quitToast != null)
			quitToast.cancel();
		handler.removeMessages(0);
		quitPending = false;
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		// Resets the same state in case a pause did not happen before this resume.
		handler.removeMessages(0);
		quitPending = false;
		super.onResume();
	}
}
