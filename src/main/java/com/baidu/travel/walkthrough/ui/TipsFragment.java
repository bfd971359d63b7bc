/*
 * Shows a titled list of tip categories, one row per data source. newInstance packs the title,
 * type names and data sources into the fragment arguments. onCreate reads each data source's page
 * type from the assets through DataLoader into the tips list, then builds a TipsListAdapter that
 * reads that list. onCreateView wires the back button, the title and the list. Tapping a row posts
 * a LabeledItems event with that row's page name and all data sources, and the back button posts a
 * BackEvent, both on the shared EventBus.
 */
package com.baidu.travel.walkthrough.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.travel.walkthrough.PageType;
import com.baidu.travel.walkthrough.PageTypeLookup;
import com.baidu.travel.walkthrough.germany.R;
import com.baidu.travel.walkthrough.io.DataLoader;
import com.baidu.travel.walkthrough.ui.events.BackEvent;
import com.baidu.travel.walkthrough.ui.events.LabeledItems;
import com.baidu.travel.walkthrough.util.EventBus;

import java.util.LinkedList;

public class TipsFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    private View rootView;
    private String name;
    /**
     * Data source names read against the app assets; their order sets the row order.
     */
    private String[] dataSource;

    private String[] typeNames;

    private TipsListAdapter adapter;

    /**
     * Kept from onCreateView so TipsListAdapter can inflate rows with it; it stays null until the
     * view is created.
     */
    LayoutInflater inflater;

    /**
     * Page types read from each data source, one per list row.
     */
    LinkedList<PageType> tips;

    // views
    private View backButton;
    private TextView titleView;
    private ListView listView;

    /**
     * Returns null before onCreateView has inflated the root view.
     */
    private View findView(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    public static TipsFragment newInstance(String title, String[] typename, String[] datasource) {
        // Without data sources no fragment is made, so callers must handle a null return.
        if (datasource == null) {
            return null;
        }

        TipsFragment fragment = new TipsFragment();
        final Bundle args = new Bundle();
        args.putString("name", title);
        args.putStringArray("datasource", datasource);
        args.putStringArray("typename", typename);
        fragment.setArguments(args);
        return fragment;
    }

    public String getName() {
        return name;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tips_btn_back:
                EventBus.getInstance().post(new BackEvent());
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires the arguments set by newInstance; datasource must be non-null for the loop
        // below.
        final Bundle args = getArguments();
        name = args.getString("name");

        this.dataSource = args.getStringArray("datasource");
        this.typeNames = args.getStringArray("typename");

        // tips is filled in the same order as dataSource, so row i corresponds to dataSource[i].
        tips = new LinkedList<PageType>();

        for (int i = 0; i < this.dataSource.length; i++) {
            PageType pageType  = DataLoader.readDataType(this.dataSource[i], getActivity().getAssets());
            tips.add(pageType);
        }

        // The adapter is created before the view exists and reads tips and the inflater only when
        // the list asks it for rows.
        adapter = new TipsListAdapter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        rootView = inflater.inflate(R.layout.tips, null);
        backButton = findView(R.id.tips_btn_back);
        backButton.setOnClickListener(this);
        titleView = (TextView) findView(R.id.tips_text_title);
        // The title sends its clicks here too, but onClick takes no action for its id.
        titleView.setOnClickListener(this);
        listView = (ListView) findView(R.id.tips_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The id equals the row position because TipsListAdapter returns the position as the item
        // id; ids outside tips are ignored.
        if (tips == null || id < 0 || id >= tips.size()) {
            return;
        }

        // The event carries every data source, not only the one for the tapped row.
        EventBus.getInstance().post(new LabeledItems(PageTypeLookup.getPageName(tips.get((int) id)), this.dataSource));
    }

}
