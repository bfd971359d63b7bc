/*
 * Shows the saved favorites for the current city, filtered by type through a dropdown under the
 * title, with an edit mode that reveals a delete button on each row. onCreate creates the list and
 * the adapter that reads it, and onCreateView binds the views. onResume then calls selectFilter,
 * which reloads from FavoritesStore; the reload touches the edit button and empty view, so
 * onCreateView must have run first. Confirmed deletions come back through removeFavorite. A touch
 * on the title bar, edit button, empty view or list hides the dropdown, and edit mode is turned
 * off on pause and when the fragment is hidden.
 */
package com.baidu.travel.walkthrough.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.travel.walkthrough.germany.R;
import com.baidu.travel.walkthrough.ui.events.BackEvent;
import com.baidu.travel.walkthrough.util.Analytics;
import com.baidu.travel.walkthrough.util.EventBus;
import com.baidu.travel.walkthrough.util.Favorite;
import com.baidu.travel.walkthrough.util.FavoritesStore;
import com.baidu.travel.walkthrough.util.LaunchTimer;

import java.util.LinkedList;

public class FavoritesFragment extends Fragment
    implements View.OnClickListener, View.OnTouchListener, AdapterView.OnItemClickListener {

    /**
     * Read directly by FavoritesAdapter and by onItemClick; reloadFavorites refills it in place.
     */
    LinkedList<Favorite> favorites;
    private FavoritesAdapter adapter;

    /**
     * Kept from onCreateView so the adapter can inflate rows.
     */
    LayoutInflater inflater;
    private View rootView;

    private View backButton;
    private TextView titleText;
    private View titleBar;
    private Button editButton;
    private View emptyView;

    private View dropdownLayout;
    private TextView allText;
    private TextView scenesText;
    private TextView hotelsText;
    private TextView restaurantsText;
    private TextView marketsText;

    private ListView listView;

    /**
     * Edit button captions for normal mode and edit mode, set in onCreateView.
     */
    private String editLabel;
    private String finishLabel;

    /**
     * Current type filter: 0 for all, and 1 to 4 for the dropdown entries. It survives pause and
     * resume because onResume reapplies it.
     */
    private int filterIndex = 0;

    /**
     * Returns null until onCreateView has inflated the layout.
     */
    private View findView(int id){
        return rootView == null ? null : rootView.findViewById(id);
    }

    /**
     * Loads the favorites for CountryActivity.cityId under the current filter and replaces the
     * list contents. A null or empty result leaves the list empty, hides the edit button and shows
     * the empty view.
     */
    private void reloadFavorites() {
        LinkedList<Favorite> tmp = FavoritesStore.loadFavorites(getActivity(), CountryActivity.cityId, filterIndex);
        this.favorites.clear();
        if (tmp != null && tmp.size() > 0) {
            this.favorites.addAll(tmp);
            editButton.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.INVISIBLE);
        } else {
            editButton.setVisibility(View.INVISIBLE);
            emptyView.setVisibility(View.VISIBLE);

        }
        // Needed because the adapter reads the list directly and is not otherwise told of the
        // change.
        adapter.notifyDataSetChanged();
    }

    private void setDropdownVisible(boolean visible) {
        // The title's selected state doubles as the record of whether the dropdown is open, and
        // onClick reads it to toggle the dropdown.
        titleText.setSelected(visible);
        dropdownLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Sets the title to the chosen entry's text, closes the dropdown, stores the index and
     * reloads. Indexes outside 0 to 4 change nothing. For example, selectFilter(2) shows the
     * hotels entry's text and loads with filter 2.
     */
    private void selectFilter(int index) {
        switch(index) {
        case 0:
            setDropdownVisible(false);
            this.titleText.setText(allText.getText());
            this.filterIndex = 0;
            reloadFavorites();
            break;
        case 1:
            this.titleText.setText(scenesText.getText());
            setDropdownVisible(false);
            this.filterIndex = 1;
            reloadFavorites();
            break;
        case 2:
            this.titleText.setText(hotelsText.getText());
            setDropdownVisible(false);
            this.filterIndex = 2;
            reloadFavorites();
            break;
        case 3:
            this.titleText.setText(restaurantsText.getText());
            setDropdownVisible(false);
            this.filterIndex = 3;
            reloadFavorites();
            break;
        case 4:
            this.titleText.setText(marketsText.getText());
            setDropdownVisible(false);
            this.filterIndex = 4;
            reloadFavorites();
            break;
        default:
            break;
        }
    }

    /**
     * Logs an analytics event, removes the item from the store for the current city, then reloads
     * so the list and the empty view reflect the active filter.
     */
    public void removeFavorite(Favorite item) {
        Analytics.trackEvent(getActivity(), "favorites", "删除收藏数");

        FavoritesStore.removeFavorite(getActivity(), CountryActivity.cityId, item);

        reloadFavorites();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.favorites_btn_back:
            EventBus.getInstance().post(new BackEvent());
            break;
        case R.id.favorites_text_title:
            setDropdownVisible(!titleText.isSelected());
            break;
        case R.id.favorites_btn_edit:
            // The caption is set from the new state, so the button shows the finish label while
            // editing.
            adapter.setEditMode(!adapter.isEditMode());
            editButton.setText(adapter.isEditMode() ? finishLabel : editLabel);
            break;
        // Each dropdown entry logs the same analytics event before applying its index.
        case R.id.favorites_text_dropdown_all:
            Analytics.trackEvent(getActivity(), "favorites", "筛选次数");
            selectFilter(0);
            break;
        case R.id.favorites_text_dropdown_scenes:
            Analytics.trackEvent(getActivity(), "favorites", "筛选次数");
            selectFilter(1);
            break;
        case R.id.favorites_text_dropdown_hotels:
            Analytics.trackEvent(getActivity(), "favorites", "筛选次数");
            selectFilter(2);
            break;
        case R.id.favorites_text_dropdown_restaurants:
            Analytics.trackEvent(getActivity(), "favorites", "筛选次数");
            selectFilter(3);
            break;
        case R.id.favorites_text_dropdown_markets:
            Analytics.trackEvent(getActivity(), "favorites", "筛选次数");
            selectFilter(4);
            break;
        default:
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        favorites = new LinkedList<Favorite>();
        adapter = new FavoritesAdapter(this);
        // Started here and logged in onResume under the same key.
        LaunchTimer.startTimer("favorite");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        rootView = inflater.inflate(R.layout.favorites, null);

        backButton = findView(R.id.favorites_btn_back);
        backButton.setOnClickListener(this);

        titleBar = findView(R.id.favorites_layout_titlebar);
        titleBar.setOnTouchListener(this);

        titleText = (TextView) findView(R.id.favorites_text_title);
        titleText.setOnClickListener(this);

        editButton = (Button) findView(R.id.favorites_btn_edit);
        editButton.setOnClickListener(this);
        editButton.setOnTouchListener(this);

        emptyView = findView(R.id.favorites_img_empty);
        emptyView.setOnTouchListener(this);

        dropdownLayout = findView(R.id.favorites_layout_dropdown);
        // The dropdown starts closed until a title tap opens it.
        dropdownLayout.setVisibility(View.INVISIBLE);
        allText = (TextView) findView(R.id.favorites_text_dropdown_all);
        allText.setOnClickListener(this);
        hotelsText = (TextView) findView(R.id.favorites_text_dropdown_hotels);
        hotelsText.setOnClickListener(this);
        marketsText = (TextView) findView(R.id.favorites_text_dropdown_markets);
        marketsText.setOnClickListener(this);
        restaurantsText = (TextView) findView(R.id.favorites_text_dropdown_restaurants);
        restaurantsText.setOnClickListener(this);
        scenesText = (TextView) findView(R.id.favorites_text_dropdown_scenes);
        scenesText.setOnClickListener(this);

        listView = (ListView) findView(R.id.favorites_list);
        listView.setOnTouchListener(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        editLabel = getString(R.string.favorites_btn_edit);
        finishLabel = getString(R.string.favorites_btn_finish);

        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding ends edit mode, so the screen reappears in normal mode with the edit caption.
        if (hidden) {
            adapter.setEditMode(false);
            editButton.setText(adapter.isEditMode() ? finishLabel : editLabel);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The id is the row position from FavoritesAdapter.getItemId, checked against the list
        // size before indexing.
        if (favorites == null || id < 0 || id >= favorites.size()) {
            return;
        }

        Intent i = new Intent();
        i.setClass(getActivity(), DetailActivity.class);
        i.putExtra("data_source", favorites.get((int)id).source);
        // DetailActivity receives the favorite's source under the data_source extra.
        startActivity(i);
    }

    @Override
    public void onPause() {
        adapter.setEditMode(false);
        editButton.setText(adapter.isEditMode() ? finishLabel : editLabel);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplying the stored filter reloads from the store each time the fragment resumes.
        selectFilter(filterIndex);
        LaunchTimer.logTimerCost("favorite");
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        setDropdownVisible(false);
        // Returning false leaves the touch unconsumed, so the list still scrolls and the buttons
        // still get their clicks.
        return false;
    }

}
