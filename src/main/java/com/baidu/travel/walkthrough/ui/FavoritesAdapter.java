/*
 * Supplies the favorites ListView with rows read straight from the fragment's favorites list, so
 * the fragment must call notifyDataSetChanged after changing that list. Each row shows a type icon
 * and the name, plus either a forward arrow or a delete button depending on the edit-mode flag.
 * Row views are recycled through a ViewHolder kept in each view's tag.
 */
package com.baidu.travel.walkthrough.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.travel.walkthrough.germany.R;
import com.baidu.travel.walkthrough.util.Favorite;

class FavoritesAdapter extends BaseAdapter {
    final FavoritesFragment fragment;

    private boolean editMode = false;

    FavoritesAdapter(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Notifying rebinds every visible row, which swaps the arrow and delete button visibility.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        this.notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    @Override
    public int getCount() {
        return fragment.favorites.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.favorites.get(position);
    }

    /**
     * The id is the position, and FavoritesFragment.onItemClick uses it as an index into the
     * favorites list.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its child views are looked up once; recycled rows reuse the
        // holder stored in their tag.
        if (convertView == null) {
            convertView = fragment.inflater.inflate(R.layout.favorites_list_item, null);
            holder = new ViewHolder(this);
            holder.deleteButton = (Button) convertView.findViewById(R.id.favorites_list_item_btn_delete);
            holder.forward = (ImageView) convertView.findViewById(R.id.favorites_list_item_forward);
            holder.icon = (ImageView) convertView.findViewById(R.id.favorites_list_item_icon);
            holder.text = (TextView) convertView.findViewById(R.id.favorites_list_item_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Favorite f = fragment.favorites.get(position);
        // 1 = scene, 2 = hotel, 3 = restaurant, 4 = market
        switch(f.type) {
        case 1:
            holder.icon.setImageResource(R.drawable.favorites_list_item_icon_scene);
            break;
        case 2:
            holder.icon.setImageResource(R.drawable.favorites_list_item_icon_hotel);
            break;
        case 3:
            holder.icon.setImageResource(R.drawable.favorites_list_item_icon_restaurant);
            break;
        case 4:
            holder.icon.setImageResource(R.drawable.favorites_list_item_icon_market);
            break;
        // Other type values leave the icon as the layout or a previously bound row set it.
        default:
            break;
        }

        holder.text.setText(f.name);
        // INVISIBLE rather than GONE keeps the hidden view's space, so the row layout is the same
        // in both modes.
        holder.forward.setVisibility(editMode ? View.INVISIBLE : View.VISIBLE);
        holder.deleteButton.setVisibility(editMode ? View.VISIBLE : View.INVISIBLE);
        // A fresh listener on each bind makes a recycled row delete the item it now shows, not the
        // one it showed before.
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this, f));
        return convertView;
    }
}
