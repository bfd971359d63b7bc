/*
 * Builds each row of the tips list from the owning TipsFragment's tips list, which it reads on
 * every call, so the count and the items follow that list. Rows use the tips_list_item layout,
 * with a TipsListViewHolder cached as the view tag. Each recognised page type picks its own icon,
 * main label and English label. Any type not matched, including null, gets a blank row.
 */
package com.baidu.travel.walkthrough.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.travel.walkthrough.PageType;
import com.baidu.travel.walkthrough.germany.R;

class TipsListAdapter extends BaseAdapter {

    /**
     * The owner whose tips list and inflater this adapter reads on every call.
     */
    final TipsFragment fragment;

    TipsListAdapter(TipsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // Requires fragment.tips to be set, which onCreate does before it creates this adapter.
        return this.fragment.tips.size();
    }

    @Override
    public Object getItem(int position) {
        // position is expected to be in 0..getCount()-1; outside that range LinkedList.get throws.
        return this.fragment.tips.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, which TipsFragment.onItemClick uses to index tips.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TipsListViewHolder holder;
        if (convertView == null) {
            // Uses the inflater saved in onCreateView, so rows can be built only after the
            // fragment's view exists.
            convertView = fragment.inflater.inflate(R.layout.tips_list_item, null);
            holder = new TipsListViewHolder(this);
            holder.textEn = (TextView) convertView.findViewById(R.id.tips_list_item_text_en);
            holder.icon = (ImageView) convertView.findViewById(R.id.tips_list_item_icon);
            holder.text = (TextView) convertView.findViewById(R.id.tips_list_item_text);
            // Storing the holder as the tag lets recycled rows skip the three findViewById calls.
            convertView.setTag(holder);
        } else {
            holder = (TipsListViewHolder) convertView.getTag();
        }

        // The type at this position decides all three row fields, and every branch sets all three,
        // so a recycled row keeps nothing from the type it showed before.
        PageType pageType = fragment.tips.get(position);
        if (pageType == PageType.WARM_TIPS) {
            holder.icon.setImageResource(R.drawable.icon_tips);
            holder.text.setText(R.string.tips_tips);
            holder.textEn.setText(R.string.tips_tips_en);
        } else if (pageType == PageType.ACTIVITY) {
            holder.icon.setImageResource(R.drawable.icon_activity);
            holder.text.setText(R.string.tips_activity);
            holder.textEn.setText(R.string.tips_activity_en);
        } else if (pageType == PageType.ARTS) {
            holder.icon.setImageResource(R.drawable.icon_arts);
            holder.text.setText(R.string.tips_arts);
            holder.textEn.setText(R.string.tips_arts_en);
        } else if (pageType == PageType.BESTTIME) {
            holder.icon.setImageResource(R.drawable.icon_best_time);
            holder.text.setText(R.string.tips_best_time);
            holder.textEn.setText(R.string.tips_best_time_en);
        } else if (pageType == PageType.GOODSLIST) {
            holder.icon.setImageResource(R.drawable.icon_goods_list);
            holder.text.setText(R.string.tips_goods_list);
            holder.textEn.setText(R.string.tips_goods_list_en);
        } else if (pageType == PageType.CITYGUIDE) {
            holder.icon.setImageResource(R.drawable.icon_history);
            holder.text.setText(R.string.tips_history);
            holder.textEn.setText(R.string.tips_history_en);
        } else if (pageType == PageType.PHONE) {
            holder.icon.setImageResource(R.drawable.icon_phone);
            holder.text.setText(R.string.tips_phone);
            holder.textEn.setText(R.string.tips_phone_en);
        } else if (pageType == PageType.QUESTION) {
            holder.icon.setImageResource(R.drawable.icon_question);
            holder.text.setText(R.string.tips_question);
            holder.textEn.setText(R.string.tips_question_en);
        } else if (pageType == PageType.IMMIGRATION) {
            holder.icon.setImageResource(R.drawable.icon_visa);
            holder.text.setText(R.string.tips_visa);
            holder.textEn.setText(R.string.tips_visa_en);
        } else if (pageType == PageType.WEATHER) {
            holder.icon.setImageResource(R.drawable.icon_weather);
            holder.text.setText(R.string.tips_weather);
            holder.textEn.setText(R.string.tips_weather_en);
        } else if (pageType == PageType.CLIMATE) {
            holder.icon.setImageResource(R.drawable.ic_climate_and_wearing);
            holder.text.setText(R.string.tips_climate);
            holder.textEn.setText(R.string.tips_climate_en);
        } else if (pageType == PageType.SAFE) {
            holder.icon.setImageResource(R.drawable.ic_safe);
            holder.text.setText(R.string.tips_safe);
            holder.textEn.setText(R.string.tips_safe_en);
        } else if (pageType == PageType.REQUIRED_READING) {
            holder.icon.setImageResource(R.drawable.ic_required_reading);
            holder.text.setText(R.string.tips_travel_required_reading);
            holder.textEn.setText(R.string.tips_travel_required_reading_en);
        } else if (pageType == PageType.MONEY_SAVING_TIPS) {
            holder.icon.setImageResource(R.drawable.ic_money_saving_tips);
            holder.text.setText(R.string.tips_money_saving_tips);
            holder.textEn.setText(R.string.tips_money_saving_tips_en);
        } else {
            // Unmatched types clear every field; for example, a null entry or any type not listed
            // above shows an empty row instead of a recycled row's old icon and text.
            holder.icon.setImageBitmap(null);
            holder.text.setText("");
            holder.textEn.setText("");
        }

        return convertView;
    }
}
