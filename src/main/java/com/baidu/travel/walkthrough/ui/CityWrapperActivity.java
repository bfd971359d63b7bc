/*
 * Hosts one guide fragment, picked by matching the fragment_name extra against localized guide
 * titles, and turns bus events from that fragment into detail screens, a phone dialog, calls, or a
 * nested instance of this activity. onCreate loads the titles before building the fragment, and
 * finishes the activity when no fragment can be built. Bus handlers are registered only between
 * onResume and onPause, so events arrive only while the activity is in the foreground. Analytics
 * records a page view when the fragment is shown and a click when a detail screen opens.
 */
package com.baidu.travel.walkthrough.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.travel.walkthrough.PageType;
import com.baidu.travel.walkthrough.PageTypeLookup;
import com.baidu.travel.walkthrough.germany.R;
import com.baidu.travel.walkthrough.io.DataLoader;
import com.baidu.travel.walkthrough.ui.common.CommonPagerViewFragment;
import com.baidu.travel.walkthrough.ui.common.StreamFragment;
import com.baidu.travel.walkthrough.ui.events.BackEvent;
import com.baidu.travel.walkthrough.ui.events.CommonListItemEvent;
import com.baidu.travel.walkthrough.ui.events.LabeledItems;
import com.baidu.travel.walkthrough.ui.events.PhoneCallConfirmedEvent;
import com.baidu.travel.walkthrough.ui.events.PhoneCallEvent;
import com.baidu.travel.walkthrough.util.Analytics;
import com.baidu.travel.walkthrough.util.EventBus;
import com.baidu.travel.walkthrough.util.LaunchTimer;
import com.baidu.travel.walkthrough.util.PhoneCaller;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class CityWrapperActivity extends BaseFragmentActivity implements
		FragmentManager.OnBackStackChangedListener {

	/**
	 * Localized guide titles, null until loadGuideTitles runs; createFragment compares the
	 * requested name against them by equals.
	 */
	private String favoriteTitle;
	private String foodTitle;
	private String hotelTitle;
	private String moreTitle;
	private String noteTitle;
	private String routeTitle;
	private String sceneTitle;
	private String shoppingTitle;
	private String tipTitle;
	private String trafficTitle;

	/**
	 * The fragmentName argument must equal one of the localized guide titles, or createFragment returns
	 * null and the activity finishes itself. The type argument selects the back transition in
	 * onBackPressed, 0 to 4.
	 */
	public static void start(Context context, String fragmentName,
			String[] datasources, int type) {
		// A null context is ignored without starting anything.
		if (context != null) {
			Intent intent = new Intent();
			intent.setClass(context, CityWrapperActivity.class);
			// These extra keys must match the ones read back in onCreate.
			intent.putExtra("datasources", datasources);
			intent.putExtra("fragment_name", fragmentName);
			intent.putExtra("anim_type", type);
			context.startActivity(intent);
		}
	}

	/**
	 * The default of 0 gives the view_leftin/view_rightout back transition when the extra is
	 * absent.
	 */
	private int animType = 0;
	private String fragmentName = "";

	/**
	 * The favorites title gives a FavoritesFragment without reading dataSources. For any other
	 * title, each data source's PageType is read from the assets and mapped to a page name; null
	 * or empty dataSources give null. The tips title gives a TipsFragment. Any other title gives a
	 * CommonPagerViewFragment opened at the page whose name equals the title, e.g. names [A, B, C]
	 * with title B start at 1.
	 */
	private Fragment createFragment(String dataType, String[] dataSources) {
		Fragment fragment = null;
		int pos = 0;
		if (!TextUtils.isEmpty(dataType)) {
			if (favoriteTitle.equals(dataType)) {
				fragment = new FavoritesFragment();
			} else if (dataSources != null) {
				if (dataSources.length > 0 && !TextUtils.isEmpty(dataType)) {
					List<String> nameList = new ArrayList<String>(
							dataSources.length);
					for (String dataSource : dataSources) {
						PageType dataTypeByDataSource = DataLoader
								.readDataType(dataSource, getAssets());
						// One unreadable data source aborts the whole screen, because onCreate
						// finishes when this method returns null.
						if (dataTypeByDataSource == null) {
							return fragment;
						}
						nameList.add(PageTypeLookup
								.getPageName(dataTypeByDataSource));
					}
					if (dataType.equals(this.tipTitle)) {
						fragment = TipsFragment.newInstance(dataType,
								nameList.toArray(new String[0]), dataSources);
					} else {
						// Only the shopping, food, traffic and hotel titles pass true to the pager
						// fragment; scene, route and the rest pass false.
						boolean isShopping = dataType.equals(this.shoppingTitle)
								|| dataType.equals(this.foodTitle)
								|| dataType.equals(this.trafficTitle)
								|| dataType.equals(this.hotelTitle);
						int index = nameList.indexOf(dataType);
						// indexOf gives -1 for a title that is not among the page names, and that
						// case falls back to the first page.
						pos = index < 0 ? 0 : index;
						fragment = CommonPagerViewFragment.newInstance(
								dataType, dataSources,
								nameList.toArray(new String[0]), isShopping,
								pos);
					}
				}
			}
		}
		return fragment;
	}

	/**
	 * Must run before createFragment, which calls favoriteTitle.equals and would fail on the null
	 * field.
	 */
	private void loadGuideTitles() {
		Resources resources = getResources();
		this.foodTitle = resources.getString(R.string.guide_food);
		this.hotelTitle = resources.getString(R.string.guide_hotel);
		this.noteTitle = resources.getString(R.string.guide_note);
		this.routeTitle = resources.getString(R.string.guide_route);
		this.sceneTitle = resources.getString(R.string.guide_scene);
		this.shoppingTitle = resources.getString(R.string.guide_shopping);
		this.trafficTitle = resources.getString(R.string.guide_traffic);
		this.tipTitle = resources.getString(R.string.guide_tip);
		this.moreTitle = resources.getString(R.string.guide_more);
		this.favoriteTitle = resources.getString(R.string.guide_favorite);
	}

	/**
	 * Logs one event for each of the five detail types; other page types fall out of the switch
	 * and log nothing.
	 */
	private void recordDetailClick(String dataSource) {
		switch (DataLoader.readDataType(dataSource, getAssets())) {
		case HOTEL_DETAIL:
			Analytics.trackEvent(this, "hotel_list", "点击进入酒店详情次数");
			return;

		case SCENE_DETAIL:
			Analytics.trackEvent(this, "scene_list", "点击进入景点详情次数");
			return;

		case RESTAURANT_DETAIL:
			Analytics.trackEvent(this, "food", "点击进入餐馆详情次数");
			return;

		case SHOPPING_DETAIL:
			Analytics.trackEvent(this, "shopping", "点击进入购物点详情次数");
			return;

		case ROUTE_DETAIL:
			Analytics.trackEvent(this, "recommended_routes", "点击进入路线详情次数");
			return;
		}

	}

	/**
	 * replace keeps at most one fragment in the container, and because the transaction is not
	 * added to the back stack, back does not return to an earlier fragment.
	 */
	private void showFragment(Fragment fragment) {
		android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		transaction.replace(R.id.container, fragment);
		transaction.commit();
		trackPageView(fragment);
	}

	/**
	 * Favorites logs its own event. Pager and tips fragments are matched by getName against the
	 * same guide strings, and a name that matches none logs nothing. Fragments of any other type
	 * return early.
	 */
	private void trackPageView(Fragment fragment) {
		String name = "";
		if (fragment instanceof FavoritesFragment)
			Analytics.trackEvent(this, "page_view", "收藏页PV");
		else {
			if ((fragment instanceof StreamFragment))
				name = ((CommonPagerViewFragment) fragment).getName();
			else if ((fragment instanceof TipsFragment))
				name = ((TipsFragment) fragment).getName();
			else
				return;
			if (getString(R.string.guide_food).equals(name))
				Analytics.trackEvent(this, "page_view", "美食页PV");
			else if (getString(R.string.guide_hotel).equals(name))
				Analytics.trackEvent(this, "page_view", "酒店列表页PV");
			else if (getString(R.string.guide_note).equals(name))
				Analytics.trackEvent(this, "page_view", "游记列表页PV");
			else if (getString(R.string.guide_route).equals(name))
				Analytics.trackEvent(this, "page_view", "路线推荐页PV");
			else if (getString(R.string.guide_scene).equals(name))
				Analytics.trackEvent(this, "page_view", "景点列表页PV");
			else if (getString(R.string.guide_shopping).equals(name))
				Analytics.trackEvent(this, "page_view", "购物页PV");
			else if (getString(R.string.guide_traffic).equals(name))
				Analytics.trackEvent(this, "page_view", "交通页PV");
			else if (getString(R.string.guide_tip).equals(name))
				Analytics.trackEvent(this, "page_view", "小贴士PV");
		}
	}

	@Override
	public void onBackPressed() {
		// super runs first so that the override below applies to the transition it starts. An
		// animType outside 0 to 4 keeps the default transition.
		super.onBackPressed();
		switch (this.animType) {
		case 0:
			overridePendingTransition(R.anim.view_leftin, R.anim.view_rightout);
			return;

		case 1:
			overridePendingTransition(R.anim.view_rightin, R.anim.view_leftout);
			return;

		case 2:
			overridePendingTransition(R.anim.view_bottomin, R.anim.view_topout);
			return;

		case 3:
			overridePendingTransition(R.anim.view_topin, R.anim.view_bottomout);
			return;

		case 4:
			// Type 4 comes from the favorites list, which opens this screen with
			// activity_open_enter/exit, so back plays the matching close pair.
			overridePendingTransition(R.anim.activity_close_enter,
					R.anim.activity_close_exit);
			return;
		}
	}

	/**
	 * Registered as a listener in onCreate, but it takes no action on back-stack changes.
	 */
	@Override
	public void onBackStackChanged() {
	}

	/**
	 * The shopping-guide check comes first, so a type that matches it goes to GuideDetailActivity
	 * even if it is also a detail page. Other detail pages open DetailActivity and log a click.
	 * Empty data sources and non-detail types are ignored.
	 */
	@Subscribe
	public void onCommonListItemClicked(CommonListItemEvent commonListItemEvent) {
		String dataSource = commonListItemEvent.dataSource;
		if (!TextUtils.isEmpty(dataSource)) {
			PageType pageType = DataLoader.readDataType(dataSource, getAssets());
			if (PageType.isShoppingGuideDetail(pageType)) {
				Intent intent = new Intent(this, GuideDetailActivity.class)
						.putExtra("data_source", dataSource);
				startActivity(intent);
			} else if (PageType.isDetailPage(pageType)) {
				Intent intent = new Intent(this, DetailActivity.class)
						.putExtra("data_source", dataSource);
				startActivity(intent);
				recordDetailClick(dataSource);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_content);
		loadGuideTitles();
		getSupportFragmentManager().addOnBackStackChangedListener(this);
		this.animType = getIntent().getIntExtra("anim_type", 0);

		this.fragmentName = getIntent().getStringExtra("fragment_name");
		String[] dataSources = getIntent().getStringArrayExtra("datasources");
		if (!TextUtils.isEmpty(this.fragmentName)) {
			Fragment fragment = createFragment(fragmentName, dataSources);
			if (fragment != null) {
				showFragment(fragment);
				return;
			}
		}
		finish();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Disables the animation when a running instance receives a new intent. setIntent is not
		// called, so getIntent still returns the original extras and the current fragment stays.
		overridePendingTransition(0, 0);
		super.onNewIntent(intent);
	}

	@Override
	protected void onPause() {
		// Analytics and bus registration are undone here in mirror order to onResume.
		Analytics.onPause(this);
		super.onPause();
		// stop receiving bus events
		EventBus.getInstance().unregister(this);
	}

	@Subscribe
	public void onPhoneCallClicked(PhoneCallEvent phoneCallEvent) {
		// The transaction is begun before the lookup. When a dialog with the tag already exists it
		// is never committed, so repeated events don't stack a second dialog.
		final FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		Fragment tel = getSupportFragmentManager().findFragmentByTag(
				"phone_dialog");
		if (tel == null) {
			// The dialog is added to the back stack, so back pops the entry and dismisses the
			// dialog before it reaches onBackPressed's finish.
			transaction.addToBackStack(null);
			PhoneCallDialog dialog = PhoneCallDialog
					.newInstance(phoneCallEvent.phoneNumbers);
			dialog.show(transaction, "phone_dialog");
		}
	}

	@Subscribe
	public void onPhoneCallConfirmed(PhoneCallConfirmedEvent callPhoneEvent) {
		// When PhoneCaller.call returns false, a long toast shows the error text.
		if (!PhoneCaller.call(this, callPhoneEvent.number)) {
			Toast.makeText(this, getString(R.string.err_tip_tel_net_exists), Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Stacks a new instance of this activity with animType 0. The label must equal a guide title,
	 * or the new instance finishes at once.
	 */
	@Subscribe
	public void onShowTipsPagerEvent(LabeledItems labeledItems) {
		start(this, labeledItems.label, labeledItems.items, 0);
	}

	@Override
	protected void onResume() {
		// Logs the "app" launch timer on every resume, before the bus registration below.
		LaunchTimer.logTimerCost("app");
		Analytics.onResume(this);
		super.onResume();
		// subscribe this activity to bus events
		EventBus.getInstance().register(this);
	}

	/**
	 * Title-bar back takes the same path as the hardware key, including the animType transition.
	 */
	@Subscribe
	public void onTitleBarBackSelected(BackEvent backEvent) {
		onBackPressed();
	}
}
