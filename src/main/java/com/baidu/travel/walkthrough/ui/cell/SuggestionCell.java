/*
 * Draws rated list rows and may add a "more" footer to the list. createView inflates the row,
 * caches its views in a SuggestionHolder tag and puts a category icon on the title. bindView fills
 * text and image, sets a level icon on the suggestion text, and shows the recommend tag and the
 * price only when they apply. onBindList adds a footer that opens MoreUrl, but only when the model
 * carries a non-empty MoreUrl.
 */
package com.baidu.travel.walkthrough.ui.cell;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.travel.walkthrough.PageType;
import com.baidu.travel.walkthrough.PageTypeLookup;
import com.baidu.travel.walkthrough.germany.R;
import com.baidu.travel.walkthrough.io.model.AbsBaseListModel;
import com.baidu.travel.walkthrough.io.model.CommonListModelWithSuggestion;
import com.baidu.travel.walkthrough.io.model.CommonListModelWithSuggestion.CommonListEntryWithSuggestion;
import com.baidu.travel.walkthrough.util.image.ImageLoader2;

public class SuggestionCell<T extends CommonListEntryWithSuggestion> extends AbstractListCell<T> {
    protected PageType category;

    public SuggestionCell(PageType category) {
        this.category = category;
    }

    private void applyCategoryIcon(Resources res, TextView title) {
        int resicon = -1;
        // HOTEL, RESTAURANT, MARKET and SCENE each get their own icon. Any other category stays at
        // -1 and the title gets no drawable.
        switch (category) {
        case HOTEL:// 住宿 zhushu
            resicon = R.drawable.ic_zs;
            break;
        case RESTAURANT:// 餐饮
            resicon = R.drawable.ic_ct;
            break;
        case MARKET:// 购物
            resicon = R.drawable.ic_gw;
            break;
        case SCENE:
            resicon = R.drawable.ic_jd_icon;
            break;
        default:
            resicon = -1;
            break;
        }
        if (resicon > 0) {
            Drawable recommondIcon = res
                    .getDrawable(resicon);
            title.setCompoundDrawablesWithIntrinsicBounds(recommondIcon, null,
                    null, null);
        }
    }

    private void applyLevelIcon(Resources res, TextView title, int level) {
        int resicon = -1;
        // Ranges are open at both ends: 0 or a negative value falls into lv1, and anything above 4
        // gives lv5. For example, 3 gives lv3 and 7 gives lv5.
        if (level <= 1) {
            resicon = R.drawable.img_suggestion_lv1;
        } else if (level <= 2) {
            resicon = R.drawable.img_suggestion_lv2;
        } else if (level <= 3) {
            resicon = R.drawable.img_suggestion_lv3;
        } else if (level <= 4) {
            resicon = R.drawable.img_suggestion_lv4;
        } else {
            resicon = R.drawable.img_suggestion_lv5;
        }
        if (resicon > 0) {
            Drawable recommondIcon = res
                    .getDrawable(resicon);
            // Despite the parameter name, bindView passes the suggestion TextView here, so the
            // level icon sits left of the level text, not the title.
            title.setCompoundDrawablesWithIntrinsicBounds(recommondIcon, null,
                    null, null);
        }
    }

    @Override
    public View createView(Resources res, LayoutInflater inflater, ViewGroup parent) {

        View view = inflater.inflate(R.layout.simple_list_cell, null);
        SuggestionHolder holder = new SuggestionHolder();
        holder.title = (TextView) view.findViewById(R.id.title);
        holder.image = (ImageView) view.findViewById(R.id.image);
        holder.content = (TextView) view.findViewById(R.id.content);
        holder.tagRecommend = (ImageView) view.findViewById(R.id.tag_recommend);
        holder.suggestion = (TextView) view.findViewById(R.id.suggestion);
        holder.price = (TextView) view.findViewById(R.id.price);
        applyCategoryIcon(res, holder.title);
        view.setTag(holder);
        return view;
    }

    @Override
    public View bindView(Resources res, View convertView, T item, int position, ImageLoader2 loader) {
        SuggestionHolder holder = (SuggestionHolder) convertView.getTag();
        holder.title.setText(item.Title);
        holder.content.setText(item.Desc);
        loadImage(holder.image, item.PicUrl, getImageWidth(res),
                (int) res.getDimension(R.dimen.common_list_image_height),
                loader);
        // A null or non-numeric Level throws, and the catch falls back to the level 1 icon. For
        // example, "abc" shows lv1.
        try {
            applyLevelIcon(res, holder.suggestion,
                    Integer.parseInt(item.Level));
        } catch (Exception e) {
            applyLevelIcon(res, holder.suggestion, 1);
        }
        // The text is set even when the level had to fall back to 1.
        holder.suggestion.setText(item.LevelDesc);
        holder.tagRecommend
                .setVisibility(item.isRecommend() ? View.VISIBLE : View.GONE);
        // An empty price hides the view, so a recycled row never shows the price of the item it
        // held before.
        if (TextUtils.isEmpty(item.Price)) {
            holder.price.setVisibility(View.GONE);

        } else {
            holder.price.setVisibility(View.VISIBLE);
            holder.price.setText(item.Price);
        }
        return convertView;
    }

    @Override
    public void onBindList(Context context, ListView listview, AbsBaseListModel<T> model) {
        super.onBindList(context, listview, model);

        // instanceof is also false for null, so a plain AbsBaseListModel or a null model adds no
        // footer.
        if (model != null && model instanceof CommonListModelWithSuggestion) {
            String url = ((CommonListModelWithSuggestion) model).MoreUrl;
            if (!TextUtils.isEmpty(url)) {
                View footer = LayoutInflater.from(context).inflate(
                        R.layout.list_footer_more, null);
                TextView more = (TextView) footer.findViewById(R.id.text_more);
                String name = PageTypeLookup.getShortName(category);
                if (!TextUtils.isEmpty(name)) {
                    // The short name is joined straight onto the footer's inflated text with no
                    // separator. An empty name leaves the text as inflated.
                    more.setText(more.getText() + name);
                }
                footer.setOnClickListener(new FooterClickListener(this, url, context));
                // Each call that reaches this line appends one more footer to the list.
                listview.addFooterView(footer);
            }
        }

    }

}
