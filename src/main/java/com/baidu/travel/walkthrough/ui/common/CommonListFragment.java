/*
 * Shows a list page for one asset data source. onCreate reads the page type and model, turns
 * question data into a list and picks a cell renderer by type. onActivityCreated runs the
 * renderer's list hooks and sets the adapter, and onStart sets one only if none exists yet.
 * Tapping a row posts the entry's source and id on the EventBus. When loading fails or a type has
 * no renderer, the empty model and EmptyCell defaults remain.
 */
package com.baidu.travel.walkthrough.ui.common;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.baidu.travel.walkthrough.PageType;
import com.baidu.travel.walkthrough.germany.R;
import com.baidu.travel.walkthrough.io.DataLoader;
import com.baidu.travel.walkthrough.io.model.AbsBaseListModel;
import com.baidu.travel.walkthrough.io.model.CommonListEntry;
import com.baidu.travel.walkthrough.io.model.CommonListModel;
import com.baidu.travel.walkthrough.io.model.CommonListModelWithSuggestion.CommonListEntryWithSuggestion;
import com.baidu.travel.walkthrough.io.model.QuestionModel;
import com.baidu.travel.walkthrough.ui.events.CommonListItemEvent;
import com.baidu.travel.walkthrough.ui.cell.AbstractListCell;
import com.baidu.travel.walkthrough.ui.cell.AttachCell;
import com.baidu.travel.walkthrough.ui.cell.CellRenderer;
import com.baidu.travel.walkthrough.ui.cell.EmptyCell;
import com.baidu.travel.walkthrough.ui.cell.NoteListRenderer;
import com.baidu.travel.walkthrough.ui.cell.QuestionListRenderer;
import com.baidu.travel.walkthrough.ui.cell.RouteListRenderer;
import com.baidu.travel.walkthrough.ui.cell.SuggestionCell;
import com.baidu.travel.walkthrough.util.AppLauncher;
import com.baidu.travel.walkthrough.util.EventBus;
import com.baidu.travel.walkthrough.util.LaunchTimer;

public class CommonListFragment extends ListFragment {
	
	/**
	 * Stays null when there are no arguments or the source is empty; otherwise holds whatever type
	 * the data file declares.
	 */
	private PageType dataType;
	/**
	 * Default empty model, so the adapter and renderer hooks still work when loading fails.
	 */
	AbsBaseListModel<CommonListEntry> listModel = new CommonListModel();
	AbstractListCell<CommonListEntry> renderer = new EmptyCell();
	
	public static CommonListFragment newInstance(String dataSource) {
		CommonListFragment fragment = new CommonListFragment();
		Bundle arguments = new Bundle();
        arguments.putString("datasource", dataSource);
        fragment.setArguments(arguments);
        return fragment;
	}
	
	@SuppressWarnings("rawtypes")
	private CellRenderer createRenderer(PageType type) {
		AbstractListCell renderer = null;
		switch (type) {
		case SCENE:
			renderer = new SuggestionCell<CommonListEntryWithSuggestion>(PageType.SCENE);
			break;
		case RESTAURANT:
			renderer = new SuggestionCell<CommonListEntryWithSuggestion>(PageType.RESTAURANT);
			break;
		case MARKET:
			renderer = new SuggestionCell<CommonListEntryWithSuggestion>(PageType.MARKET);
			break;
		case HOTEL:
			renderer = new SuggestionCell<CommonListEntryWithSuggestion>(PageType.HOTEL);
			break;
		case SNACK:
			renderer = new AttachCell(PageType.SNACK);
			break;
		case SPECIALTY:
			renderer = new AttachCell(PageType.SPECIALTY);
			break;
		case NOTE:
			renderer = new NoteListRenderer();
			break;
		case ROUTE:
		case COUNTRY_ROUTE:
			renderer = new RouteListRenderer();
			break;
		case QUESTION:
			renderer = new QuestionListRenderer();
			break;
		}
		return renderer;
	}
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private Object convertData(PageType type, Object data) {
		if (type == PageType.QUESTION) {
			return ((QuestionModel) data).convertToList();
		}
		return data;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Renderers that are not clickable get a transparent selector, so rows show no press
		// highlight.
		if (!renderer.isClickable()) {
			getListView().setSelector(android.R.color.transparent);
		}
		// The renderer hooks run in this fixed order on each activity creation, ending with
		// binding to listModel and a reset.
		renderer.onListAttached(getActivity(), getListView());
		renderer.onListDetached(getActivity(), getListView());
		renderer.onListScrolled(getActivity(), getListView());
        renderer.onBindList(getActivity(), getListView(), listModel);
        renderer.onListReset(getActivity(), getListView());
        
        if (isAdded()) {
			// onStart sets the adapter only if none was set here.
			setListAdapter(new CommonListAdapter(this));
		}
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);			
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
        if (getArguments() != null) {
            String dataSource = getArguments().getString("datasource");
            if (TextUtils.isEmpty(dataSource)) return;
            // The type and the data are read separately from the same asset source.
            dataType = DataLoader.readDataType(dataSource, getActivity().getAssets());
            Object data = DataLoader.loadModel(dataSource, getActivity().getAssets());
            if (data != null) {
            	data = convertData(dataType, data);
            }
            // Timers start for three types only and are logged in onResume.
            if (dataType == PageType.SCENE) {
            	LaunchTimer.startTimer("scene");
            } else if (dataType == PageType.NOTE) {
            	LaunchTimer.startTimer("note");
            } else if (dataType == PageType.SNACK) {
            	LaunchTimer.startTimer("food");
            }
            // Data that is not a list model makes the cast throw. The catch then leaves both
            // defaults, because createRenderer is never reached.
            try {
            	if (data != null) {
            		listModel = (AbsBaseListModel<CommonListEntry>) data;
            	}
                CellRenderer temp = createRenderer(dataType);
                if (temp != null) {
                	// The renderer gets the screen width before it draws any row.
                	temp.onPositionChanged(AppLauncher.getScreenWidth(getActivity()));
                	renderer = (AbstractListCell<CommonListEntry>) temp;
                }
            } catch (ClassCastException e) {
            	e.printStackTrace();
            }
        }
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_common_list, null);
		return v;
	}
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// Header rows shift positions: with one header, position 3 is entry 2. Taps on headers or
		// positions past the entries are ignored.
		int realPosition = position - l.getHeaderViewsCount();
		if (realPosition < 0 || realPosition >= listModel.Infolist.size()) {
			return;
		}
		EventBus instance = EventBus.getInstance();
		instance.post(new CommonListItemEvent(listModel.getItemSource(realPosition), 
				listModel.getItemId(realPosition)));
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (dataType == PageType.SCENE) {
			LaunchTimer.logTimerCost("scene");
		} else if (dataType == PageType.NOTE) {
			LaunchTimer.logTimerCost("note");
		} else if (dataType == PageType.SNACK) {
			LaunchTimer.logTimerCost("food");
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Covers an adapter not yet set, so it is created only once.
		if (isAdded() && getListAdapter() == null) {
			setListAdapter(new CommonListAdapter(this));
		}
	}
	
}
