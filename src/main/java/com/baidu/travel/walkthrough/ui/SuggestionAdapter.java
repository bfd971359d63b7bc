/*
 * List adapter that shows the name of each POI in a given list, one row per entry, using the
 * site_map_suggestion_list_item layout. Rows are recycled: the row's TextView is stored as the
 * view tag when the row is first inflated and read back on later calls.
 */
package com.baidu.travel.walkthrough.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.MKPoiInfo;
import com.baidu.travel.walkthrough.germany.R;

import java.util.ArrayList;

public class SuggestionAdapter extends BaseAdapter {
	final SiteMapActivity siteMapActivity;
	
    private int layoutId = -1;
    private ArrayList<MKPoiInfo> pois = null;
    private LayoutInflater inflater = null;

    public SuggestionAdapter(SiteMapActivity siteMapActivity, Context context, ArrayList<MKPoiInfo> pois) {
    	this.siteMapActivity = siteMapActivity;
        this.layoutId = R.layout.site_map_suggestion_list_item;
        this.pois = pois;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        // A null list reads as empty, so the list view shows no rows.
        return pois == null ? 0 : pois.size();
    }

    public Object getItem(int position) {
        // Positions out of range, such as -1 or getCount(), return null instead of throwing.
        return ((pois != null) && position >= 0 && position < getCount())
                ? pois.get(position) : null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = null;
        if (convertView == null) {
            convertView = inflater.inflate(layoutId, null);
            tv = (TextView) convertView.findViewById(R.id.site_map_suggestion_list_item_text_name);
            // Caching the TextView in the tag lets recycled rows skip findViewById.
            convertView.setTag(tv);
        } else {
            tv = (TextView) convertView.getTag();
        }
        MKPoiInfo poi = pois.get(position);
        // For a null entry the text is not set, so a recycled row keeps whatever text it had
        // before.
        if (poi != null)
        {
            tv.setText(poi.name);
        }

        return convertView;
    }
}
