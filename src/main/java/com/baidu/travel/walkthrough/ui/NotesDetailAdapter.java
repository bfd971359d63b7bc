/*
 * Wraps a list adapter of post cells with one header and an optional footer for a note detail
 * screen. The header shows the note's title, author, route, start date and trip length. It also
 * holds two switches that flip the wrapped adapter between rich and raw display. The class drives
 * a floating section header as well: getHeaderState tells the list whether to show or push it, and
 * updateHeader fills it with the catalogue title for the first visible post and fades it by the
 * given alpha. The constructor binds the header views at once, so headers must hold at least one
 * entry.
 */
package com.baidu.travel.walkthrough.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.travel.walkthrough.germany.R;
import com.baidu.travel.walkthrough.io.model.note.Note;
import com.baidu.travel.walkthrough.io.model.note.NotesPost;
import com.baidu.travel.walkthrough.ui.widget.FloatingHeaderListener;
import com.baidu.travel.walkthrough.util.DateFormatter;
import com.baidu.travel.walkthrough.util.Logger;
import com.baidu.travel.walkthrough.util.image.ImageLoader2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NotesDetailAdapter extends HeaderViewListAdapter implements View.OnClickListener, FloatingHeaderListener {

    private TextView titleView;
    private TextView routeView;
    private TextView authorView;
    private TextView timeView;
    private TextView startView;
    
    private Button rawSwitch;
    private Button richSwitch;

    private Context context;
    private ListView listView;
    private ListView.FixedViewInfo headerInfo;
    private ListView.FixedViewInfo footerInfo;
    private ColorStateList textColors;

    private Map<String, Note.Catalogue> catalogues;

    public NotesDetailAdapter(ListView listView, ArrayList<ListView.FixedViewInfo> headers,
            ArrayList<ListView.FixedViewInfo> footers, Context context, List<NotesPost.PostCell> postCells,
            Map<String, Note.Catalogue> catalogues, ImageLoader2 imageLoader) {
        // The wrapped adapter is a PostCellAdapter; getHeaderState, updateHeader, refresh and
        // onClick all cast back to it.
        super(headers, footers, new PostCellAdapter(context, postCells, imageLoader));
        this.context = context;
        this.catalogues = catalogues;
        this.listView = listView;
        // Only the first header and footer are kept here for binding; the full lists still go to
        // the superclass.
        if (headers != null && headers.size() > 0) {
            headerInfo = headers.get(0);
        }
        if (footers != null && footers.size() > 0) {
            footerInfo = footers.get(0);
        }
        // bindViews reads headerInfo.view, so a header must have been found above by the time this
        // runs.
        bindViews();
    }

    public static ListView.FixedViewInfo createHeaderView(Context context, ListView listView) {
        // FixedViewInfo is an inner class of ListView, so it is created through a ListView
        // instance.
        ListView.FixedViewInfo fixed = listView.new FixedViewInfo();
        fixed.view = LayoutInflater.from(context).inflate(R.layout.note_detail_header, null, false);
        fixed.isSelectable = false;
        return fixed;
    }

    private String formatTime(Note note) {
        int resId;
        // timeUnitType picks the string: d, w or m select day, week or month, and any other value,
        // including null, yields an empty string. For example unit w with time 3 formats 3 into
        // the week string.
        if ("d".equals(note.timeUnitType)) {
            resId = R.string.notes_detail_time_day;
        } else if ("w".equals(note.timeUnitType)) {
            resId = R.string.notes_detail_time_week;
        } else if ("m".equals(note.timeUnitType)) {
            resId = R.string.notes_detail_time_month;
        } else {
            return "";
        }
        return String.format(context.getResources().getString(resId), note.time);
    }

    public static ListView.FixedViewInfo createFooterView(Context context, ListView listView) {
        ListView.FixedViewInfo fixed = listView.new FixedViewInfo();
        fixed.view = LayoutInflater.from(context).inflate(R.layout.note_detail_footer, null, false);
        fixed.isSelectable = false;
        return fixed;
    }
    
    private void bindViews() {
        titleView = (TextView) headerInfo.view.findViewById(R.id.note_title);
        authorView = (TextView) headerInfo.view.findViewById(R.id.note_author);
        routeView = (TextView) headerInfo.view.findViewById(R.id.note_route);
        timeView = (TextView) headerInfo.view.findViewById(R.id.note_time);
        startView = (TextView) headerInfo.view.findViewById(R.id.note_start);
        
        richSwitch = (Button) headerInfo.view.findViewById(R.id.switch_rich);
        rawSwitch = (Button) headerInfo.view.findViewById(R.id.switch_raw);
        // The rich switch starts selected; onClick keeps one of the two selected afterwards.
        richSwitch.setSelected(true);
        richSwitch.setOnClickListener(this);
        rawSwitch.setOnClickListener(this);
    }

    @Override
    public int getHeaderCount() {
        return 1;
    }

    // 0: no floating header, 1: floating header shown, 2: floating header being pushed by the next section
    @Override
    public int getHeaderState(int position) {
        PostCellAdapter headerAdapter = (PostCellAdapter) getWrappedAdapter();
        // Returns state 0 in three cases: the wrapped list is empty, the position is negative, or
        // the first visible child's top edge sits exactly at zero.
        if (headerAdapter.getCount() == 0 || position < 0 || listView.getChildAt(0).getTop() == 0) {
            return 0;
        }

        // A negative view type from the wrapped adapter marks a position that gets no floating
        // header.
        if (headerAdapter.getItemViewType(position) < 0) {
            return 0;
        }

        // When the next position has view type 1 the header is in the pushed state. For example
        // position 4 followed by a type 1 cell at position 5 returns 2.
        if (headerAdapter.getItemViewType(position + 1) == 1) {
            return 2;
        }

        return 1;
    }

    @Override
    public void updateHeader(View floatingView, int firstVisiblePosition, int alpha) {
        PostCellAdapter headerAdapter = (PostCellAdapter) getWrappedAdapter();
        Object data = headerAdapter.getItem(firstVisiblePosition);
        // Only post cells update the header; any other item leaves the floating view as it was.
        if (data instanceof NotesPost.PostCell) {
            NotesPost.PostCell post = (NotesPost.PostCell) data;
            String headerText = null;
            // A post id with no catalogue entry leaves headerText null, which hides the header
            // background below.
            if (catalogues.containsKey(post.pid)) {
                headerText = catalogues.get(post.pid).title;
            }
            Object tag = floatingView.getTag();
            TextView titleText;
            // The title view is looked up once and cached in the floating view's tag, and its
            // original text colors are saved at that moment for restoring at full alpha.
            if (tag == null) {
                titleText = (TextView) floatingView.findViewById(R.id.title);
                textColors = titleText.getTextColors();
                floatingView.setTag(titleText);
            } else {
                titleText = (TextView) tag;
            }
            // An empty title makes the background transparent but leaves the previous text and
            // color in place.
            if (TextUtils.isEmpty(headerText)) {
                titleText.getBackground().setAlpha(0);
            } else {
                titleText.setText(headerText);
                titleText.getBackground().setAlpha(alpha);
                // At 255 the saved ColorStateList is restored whole, keeping its per-state colors.
                if (alpha == 255) {
                    titleText.setTextColor(textColors);
                } else {
                    // Below full alpha the default color keeps its red, green and blue and takes
                    // the new alpha. For example alpha 128 on opaque red 0xFFFF0000 gives
                    // 0x80FF0000.
                    int color = textColors.getDefaultColor();
                    titleText.setTextColor(Color.argb(alpha, Color.red(color), Color.green(color),
                            Color.blue(color)));
                }
            }
        }
    }

    public void bindNote(Object data) {
        // data must be a Note; it is stored on the header before the cast.
        headerInfo.data = data;
        Note note = (Note) data;
        // A null title is replaced with an empty string on the Note itself, not only in the view.
        if (note.title == null) {
            note.title = "";
        }

        String author = "";
        if (note.people != null && note.people.nickname != null) {
            author = note.people.nickname;
        }
        titleView.setText(note.title);
        authorView.setText(author);
        routeView.setText(note.getRoute());
        startView.setText(String.format(context.getResources().getString(
                R.string.notes_detail_start_time), DateFormatter.format(note.startTime,
                "yyyy \u5e74 M \u6708")));
        timeView.setText(formatTime(note));
    }

    /**
     * Notifies the wrapped adapter rather than this wrapper, so the list redraws with the post
     * cells' current data.
     */
    public void refresh() {
        Logger.logDebug("postDetail", "notify data changed");
        ((BaseAdapter) getWrappedAdapter()).notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return super.getView(position, convertView, parent);
    }

    @Override
    public void onClick(View v) {
        PostCellAdapter headerAdapter = (PostCellAdapter) getWrappedAdapter();
        // Each tap selects the tapped switch and deselects the other. The wrapped adapter is
        // notified only when richMode actually changes, so a repeat tap does not redraw the list.
        switch (v.getId()) {
            case R.id.switch_rich:
                richSwitch.setSelected(true);
                rawSwitch.setSelected(false);
                if (headerAdapter.richMode == false) {
                    headerAdapter.richMode = true;
                    headerAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.switch_raw:
                rawSwitch.setSelected(true);
                richSwitch.setSelected(false);
                if (headerAdapter.richMode == true) {
                    headerAdapter.richMode = false;
                    headerAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
