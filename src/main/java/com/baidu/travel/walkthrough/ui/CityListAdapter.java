/*
 * Feeds the city list: each row reads a City from the owning fragment's model list and fills a new
 * or recycled row through a CityListViewHolder kept in the row's tag. getView loads the city
 * picture from assets through the activity's image loader, sets the Chinese and English names, and
 * shows up to four tags. The owner's model and its Infolist must be set before the list asks for
 * rows, and the owner must be attached to a BaseFragmentActivity when rows are built.
 */
package com.baidu.travel.walkthrough.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.travel.walkthrough.germany.R;
import com.baidu.travel.walkthrough.io.DataLoader;
import com.baidu.travel.walkthrough.io.model.CityListModel.City;
import com.baidu.travel.walkthrough.util.image.ImageLoader2;
import com.baidu.travel.walkthrough.util.image.ImageRequest;
import com.baidu.travel.walkthrough.util.image.ImageScaleType;

/**
 * 国家城市列表适配器
 */
class CityListAdapter extends BaseAdapter {

    /**
     * Fragment whose model supplies the rows and whose activity and resources are used to inflate
     * rows and size images.
     */
    final CityListFragment owner;

    CityListAdapter(CityListFragment owner) {
        this.owner = owner;
    }

    /**
     * An empty or null path hides the view with INVISIBLE so the row keeps its layout; otherwise
     * the path is joined to an "asset:" URI and passed to the loader at the given size. VISIBLE is
     * set again on that branch because a recycled view may still be hidden from an earlier city.
     */
    public final void loadCityImage(ImageView imageView, String picPath, int width, int height,
            ImageLoader2 imageLoader) {
        if (TextUtils.isEmpty(picPath)) {
            imageView.setVisibility(View.INVISIBLE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            String uri = "asset:" + DataLoader.attachPath(picPath);
            imageLoader.load(new ImageRequest(uri, width, height, ImageScaleType.NORMAL),
                    imageView, -1, -1);
        }
    }

    @Override
    public int getCount() {
        // There is no null check here, so model.Infolist must exist while the adapter is attached.
        return owner.model.Infolist.size();
    }

    @Override
    public Object getItem(int position) {
        return owner.model.Infolist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        City city = (City) getItem(position);

        // A null entry in the list returns convertView unchanged, which can itself be null.
        if (city == null) {
            return convertView;
        }

        CityListViewHolder holder;

        // Only a new row pays for inflation and view lookups; recycled rows reuse the holder
        // stored in their tag.
        if (convertView == null) {
            holder = new CityListViewHolder(this);
            convertView = LayoutInflater.from(owner.getActivity()).inflate(
                    R.layout.city_list_item, null);

            holder.cityImage = (ImageView) convertView.findViewById(R.id.img_city);
            holder.cityName = (TextView) convertView.findViewById(R.id.text_city_name);
            holder.cityNameEn = (TextView) convertView.findViewById(R.id.text_city_name_en);
            holder.tag1 = (TextView) convertView.findViewById(R.id.text_tag1);
            holder.tag2 = (TextView) convertView.findViewById(R.id.text_tag2);
            holder.tag3 = (TextView) convertView.findViewById(R.id.text_tag3);
            holder.tag4 = (TextView) convertView.findViewById(R.id.text_tag4);

            convertView.setTag(holder);
        } else {
            holder = (CityListViewHolder) convertView.getTag();
        }

        // getDimension returns pixels as a float and the cast truncates, so 120.6 becomes 120.
        loadCityImage(holder.cityImage, DataLoader.attachPath(city.PicPath),
                (int) owner.getResources().getDimension(R.dimen.city_list_img_width),
                (int) owner.getResources().getDimension(R.dimen.city_list_img_height),
                ((BaseFragmentActivity) owner.getActivity()).getImageLoader());

        if (!TextUtils.isEmpty(city.CityName)) {
            holder.cityName.setText(city.CityName);
            holder.cityName.setVisibility(View.VISIBLE);
        } else {
            holder.cityName.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(city.CityEngName)) {
            holder.cityNameEn.setText(city.CityEngName);
            holder.cityNameEn.setVisibility(View.VISIBLE);
        } else {
            holder.cityNameEn.setVisibility(View.INVISIBLE);
        }

        // All four tags are hidden first so a recycled row never shows tags left over from the
        // city it showed before.
        holder.tag1.setVisibility(View.GONE);
        holder.tag2.setVisibility(View.GONE);
        holder.tag3.setVisibility(View.GONE);
        holder.tag4.setVisibility(View.GONE);

        if (city.CityTags != null) {
            // Indexes above 3 match no case and are ignored, and an empty tag keeps its slot
            // hidden; tags {"A", "", "B"} show tag1 "A" and tag3 "B", with tag2 and tag4 gone.
            for (int i = 0; i < city.CityTags.length; i++) {
                switch (i) {
                    case 0:
                        if (!TextUtils.isEmpty(city.CityTags[i])) {
                            holder.tag1.setVisibility(View.VISIBLE);
                            holder.tag1.setText(city.CityTags[i]);
                        }

                        break;
                    case 1:
                        if (!TextUtils.isEmpty(city.CityTags[i])) {
                            holder.tag2.setVisibility(View.VISIBLE);
                            holder.tag2.setText(city.CityTags[i]);
                        }

                        break;
                    case 2:
                        if (!TextUtils.isEmpty(city.CityTags[i])) {
                            holder.tag3.setVisibility(View.VISIBLE);
                            holder.tag3.setText(city.CityTags[i]);
                        }

                        break;
                    case 3:
                        if (!TextUtils.isEmpty(city.CityTags[i])) {
                            holder.tag4.setVisibility(View.VISIBLE);
                            holder.tag4.setText(city.CityTags[i]);
                        }

                        break;
                }
            }
        }

        return convertView;
    }
}
