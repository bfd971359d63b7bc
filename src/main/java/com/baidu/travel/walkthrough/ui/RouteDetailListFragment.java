/*
 * Shows a day-by-day route as one flat list. onCreate loads the route model from the asset path in
 * the arguments and flattens it: one HEAD row per route item, followed by one FILESTRIP row per
 * film strip. buildLabels then records, for every row, the title and day of the HEAD above it.
 * onScroll uses those labels to keep the sticky header in step with the first visible row.
 * onActivityCreated adds a list header and the adapter, onViewCreated wires the sticky header's
 * holder, and taps on film strip rows post a CommonListItemEvent.
 */
package com.baidu.travel.walkthrough.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.travel.walkthrough.germany.R;
import com.baidu.travel.walkthrough.io.DataLoader;
import com.baidu.travel.walkthrough.io.model.RouteDetailModel;
import com.baidu.travel.walkthrough.io.model.RouteDetailModel.FilmStrip;
import com.baidu.travel.walkthrough.io.model.RouteDetailModel.RouteItem;
import com.baidu.travel.walkthrough.ui.events.ActionBundle;
import com.baidu.travel.walkthrough.ui.events.BackBehavior;
import com.baidu.travel.walkthrough.ui.events.CommonListItemEvent;
import com.baidu.travel.walkthrough.ui.events.MenuBehavior;
import com.baidu.travel.walkthrough.util.Analytics;
import com.baidu.travel.walkthrough.util.EventBus;
import com.baidu.travel.walkthrough.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 路线详情
 */
public class RouteDetailListFragment extends ListFragment implements AbsListView.OnScrollListener{
	
	/**
	 * Starts as an empty model, so onResume can read Name even when loading fails or no data
	 * source is given.
	 */
	private RouteDetailModel routeModel = new RouteDetailModel();
	private List<RouteRow> rows = new ArrayList<RouteRow>();
	/**
	 * titles and days run parallel to rows: entry i holds the HEAD title and day index in force at
	 * row i.
	 */
	private List<String> titles = new ArrayList<String>();
	private List<String> days = new ArrayList<String>();
	
	private RouteRowAdapter adapter;
	private View stickyHeader;
	
	public static RouteDetailListFragment newInstance(String datasource){
		RouteDetailListFragment fragment = new RouteDetailListFragment();
		Bundle args = new Bundle();
		args.putString("datasource", datasource);
		fragment.setArguments(args);
		return fragment;
	}
	
	/**
	 * 处理数据模型
	 */
	private void buildRows(List<RouteItem> items){
		rows.clear();
		// Day numbers start at 1 and count HEAD rows, so the third route item gets dayIndex "3".
		int day = 1;
		for (RouteItem item : items) {
			RouteRow head = new RouteRow();
			head.type = RowType.HEAD;
			head.title = item.Title;
			head.summary = StringUtils.join(item.Summary, "\n");
			head.dayIndex = "" + (day ++);
			
			rows.add(head);
			
			for (FilmStrip filmstrip: item.Filmstrips) {
				RouteRow row = new RouteRow();
				row.type = RowType.FILESTRIP;
				row.picUrl = filmstrip.PicUrl;
				row.title = filmstrip.Title;
				row.keyId = filmstrip.KeyID;
				row.dataPath = filmstrip.DataPath;
				
				rows.add(row);
			}
		}
	}
	
	/**
	 * Route Item的标题与天数
	 */
	private void buildLabels(){
		titles = new ArrayList<String>(rows.size());
		days = new ArrayList<String>(rows.size());
		
		String title = null;
		String day = null;
		
		// Example: rows HEAD A(day 1), strip, strip, HEAD B(day 2) give titles A, A, A, B and days
		// 1, 1, 1, 2. Because buildRows puts a HEAD first for each item, title and day are set
		// before the first add.
		for (RouteRow row: rows) {
			if( row.type == RowType.HEAD ){
				title = row.title;
				day = row.dayIndex;
			}
			titles.add(title);
			days.add(day);
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		if (findListView() != null) {
			// The adapter is cleared before addHeaderView and set again afterwards, so the header
			// is added while no adapter is attached.
			setListAdapter(null);
			
			findListView().addHeaderView(
					LayoutInflater.from(getActivity()).inflate(R.layout.route_detail_list_header, null));
			findListView().setSelector(android.R.color.transparent);
			findListView().setOnScrollListener(this);
			// The adapter is given the same rows list that buildRows filled in onCreate.
			adapter = new RouteRowAdapter(this, rows);
			setListAdapter(adapter);
		}
		
	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(getArguments() != null){
			String datasource = getArguments().getString("datasource");
			if(!TextUtils.isEmpty(datasource)) {
				RouteDetailModel model = DataLoader.loadModelOfClass(datasource, 
						getActivity().getAssets(), RouteDetailModel.class);
				if(model != null){
					routeModel = model;
					if(routeModel.Routes != null){
						buildRows(routeModel.Routes);
						buildLabels();
					}
				}
			}
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_route_detail_list, null);
	}
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// Subtracting the header count turns a list position into a rows index; for example,
		// position 1 with one header is rows[0].
		position -= (findListView() != null ? findListView().getHeaderViewsCount() : 0);
		
		if(position >= 0 && position < rows.size()
				&& rows.get(position).type == RowType.FILESTRIP){
			// The row comes from the clicked view's holder, which getView bound to the row shown
			// at this position.
			RouteRowHolder holder = (RouteRowHolder) v.getTag();
			if(holder != null) {
				EventBus.getInstance().post(new CommonListItemEvent(holder.row.dataPath, holder.row.keyId,holder.row.title));
			}
		} 
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		EventBus.getInstance().post(new ActionBundle(routeModel.Name, BackBehavior.LIST_BACK, MenuBehavior.NONE));
		Analytics.trackEvent(getActivity(), "page_view", "路线详情页PV");
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		try {
			
			if(stickyHeader != null) {
				RouteRowHolder holder = (RouteRowHolder) stickyHeader.getTag();
				// firstVisibleItem counts the list's header view; less one, it indexes the rows.
				firstVisibleItem = Math.max(firstVisibleItem - 1, 0);
				if(holder != null && firstVisibleItem < titles.size()){
					
					holder.title.setText(titles.get(firstVisibleItem));
					holder.dayLabel.setText(String.format(getString(R.string.route_day_index), 
							days.get(firstVisibleItem)));
					
					// On the first row, the sticky header stays hidden while that row's top has
					// not scrolled above the list edge, because the row shows its own heading.
					if(firstVisibleItem == 0 &&  findListView() != null 
							&& findListView().getChildCount() > 0 
							&& findListView().getChildAt(firstVisibleItem).getTop() >= 0){
						stickyHeader.setVisibility(View.INVISIBLE);
					} else {
						stickyHeader.setVisibility(View.VISIBLE);
					}
					
					// Near the end of a day, the sticky header hides when the next row carries a
					// different title and the first child's bottom has risen to the sticky
					// header's height or less. This keeps the incoming HEAD row from being
					// covered.
					if(stickyHeader.getVisibility() == View.VISIBLE 
							&& (firstVisibleItem + 1) < titles.size()
							&& !titles.get(firstVisibleItem).equals(titles.get(firstVisibleItem + 1)) 
							&& findListView() != null 
							&& findListView().getChildCount() > 0 
							&& findListView().getChildAt(0).getBottom() <= stickyHeader.getHeight())
					{
						stickyHeader.setVisibility(View.INVISIBLE);
					}	
					
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState){
		super.onViewCreated(view, savedInstanceState);
		// The holder built here is the one onScroll reads back from the sticky header's tag.
		stickyHeader = view.findViewById(R.id.sticky_header);
		RouteRowHolder holder = new RouteRowHolder();
		holder.title = (TextView) stickyHeader.findViewById(R.id.head);
		holder.dayLabel = (TextView) stickyHeader.findViewById(R.id.head_day);
		stickyHeader.setTag(holder);
	}
	
	private ListView findListView(){
		ListView listView = null;
		// getListView throws while the content view is not yet created. Callers get null instead
		// and check for it.
		try {
			listView = getListView();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return listView;
	}
	
}
