/*
 * Shows a list of shopping guide entries loaded from an asset file named by the datasource
 * argument. newInstance stores that name. onCreate loads the model and builds the adapter.
 * onCreateView then saves the inflater the adapter uses and attaches the adapter to the list.
 * Tapping a row posts an event on the shared event bus carrying that entry's data path and key id.
 */
package com.baidu.travel.walkthrough.ui;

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
import com.baidu.travel.walkthrough.io.model.CommonListEntry;
import com.baidu.travel.walkthrough.io.model.CommonListModel;
import com.baidu.travel.walkthrough.ui.events.CommonListItemEvent;
import com.baidu.travel.walkthrough.util.EventBus;

import java.util.List;

public class ShoppingGuideFragment extends Fragment implements AdapterView.OnItemClickListener {
    private View rootView;
    LayoutInflater inflater;

    List<CommonListEntry> entries;
    private ShoppingGuideAdapter adapter;
    private ListView listView;

    /**
     * Returns null before onCreateView has inflated the root view.
     */
    private View findView(int id) {
        if (rootView == null) {
            return null;
        }

        return rootView.findViewById(id);
    }

    public static ShoppingGuideFragment newInstance(String dataSource) {
        ShoppingGuideFragment f = new ShoppingGuideFragment();
        Bundle args = new Bundle();
        args.putString("datasource", dataSource);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String dataSource = getArguments().getString("datasource");
            // Without a non-empty datasource, entries and adapter stay null and the list is given
            // no adapter.
            if (!TextUtils.isEmpty(dataSource)) {
                CommonListModel commonListModel = DataLoader.loadModelOfClass(dataSource, getActivity()
                        .getAssets(), CommonListModel.class);
                entries = commonListModel.getList();
                adapter = new ShoppingGuideAdapter(this);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;

        rootView = inflater.inflate(R.layout.shopping_guide, null);

        listView = (ListView) findView(R.id.shopping_guide_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row id is checked against the entry count before indexing. The adapter uses the
        // position as the id, so the id names the tapped entry.
        if (entries != null && id >= 0 && id < entries.size()) {
            EventBus.getInstance().post(new CommonListItemEvent(entries.get((int) id).DataPath, entries.get((int) id).KeyID));
        }
    }
}
