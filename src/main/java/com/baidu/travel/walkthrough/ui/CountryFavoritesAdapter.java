/*
 * Lists the activity's favorite cities as numbered rows, each showing the city name and how many
 * favorites FavoritesStore holds for that city. Rows are read from activity.cities on every call,
 * so the adapter reflects whatever list the activity holds when the view refreshes, and a null
 * list gives an empty adapter.
 */
package com.baidu.travel.walkthrough.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.travel.walkthrough.germany.R;
import com.baidu.travel.walkthrough.io.model.CityListModel.City;
import com.baidu.travel.walkthrough.util.FavoritesStore;

import java.util.List;

/**
 * 国家收藏列表适配器
 */
class CountryFavoritesAdapter extends BaseAdapter {

    final CountryFavoritesActivity activity;

    CountryFavoritesAdapter(CountryFavoritesActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.cities == null ? 0 : activity.cities.size();
    }

    @Override
    public Object getItem(final int position) {
        // A position past the end gives null instead of an exception, and getView then returns
        // null.
        return activity.cities == null || position >= activity.cities.size() ? null
                : activity.cities.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        City city = (City) getItem(position);

        if (city == null) {
            return null;
        }

        FavoritesViewHolder holder = null;
        View v = convertView;

        if (v == null) {
            v = LayoutInflater.from(activity).inflate(R.layout.country_favorites_list_item, null);

            holder = new FavoritesViewHolder(this);
            holder.countView = (TextView) v.findViewById(R.id.text_count);
            holder.nameView = (TextView) v.findViewById(R.id.text_name);
            holder.noView = (TextView) v.findViewById(R.id.text_no);

            v.setTag(holder);
        } else {
            // A recycled view without a holder tag is not rebuilt; null is returned.
            holder = (FavoritesViewHolder) convertView.getTag();

            if (holder == null) {
                return null;
            }
        }

        // Numbers start at one, so position 0 shows "1".
        holder.noView.setText(position + 1 + "");

        if (!TextUtils.isEmpty(city.CityName)) {
            holder.nameView.setText(city.CityName);
        } else {
            holder.nameView.setText("");
        }

        if (!TextUtils.isEmpty(city.CityID)) {
            // The count is the size of the list loaded for this city id, and a null list or an
            // empty id shows 0. The load runs on every bind, so each scroll reloads it.
            List favoritesItems = FavoritesStore.loadFavorites
                    (activity, city.CityID, 0);
            int count = favoritesItems == null ? 0 : favoritesItems.size();
            holder.countView.setText(count + "");
        } else {
            holder.countView.setText("0");
        }

        return v;
    }
}
