/*
 * Lists shopping guide entries by title, reading the entry list and the inflater directly from its
 * owning fragment instead of holding its own. Rows are reused through a holder stored in each
 * view's tag.
 */
package com.baidu.travel.walkthrough.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.travel.walkthrough.germany.R;
import com.baidu.travel.walkthrough.io.model.CommonListEntry;

class ShoppingGuideAdapter extends BaseAdapter {
    final ShoppingGuideFragment fragment;

    ShoppingGuideAdapter(ShoppingGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // The fragment fills entries in onCreate, before its list view gets this adapter.
        return fragment.entries.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, which ShoppingGuideFragment.onItemClick uses to
        // index entries.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShoppingGuideViewHolder holder;

        if (convertView == null) {

            // Uses the inflater the fragment saved in onCreateView.
            convertView = fragment.inflater.inflate(R.layout.shopping_guide_list_item, null);
            holder = new ShoppingGuideViewHolder(this);
            holder.text = (TextView) convertView.findViewById(R.id.shopping_guide_list_item_text);
            convertView.setTag(holder);
        } else {
            holder = (ShoppingGuideViewHolder) convertView.getTag();
        }

        CommonListEntry item = fragment.entries.get(position);
        holder.text.setText(item.Title);

        return convertView;
    }

}
