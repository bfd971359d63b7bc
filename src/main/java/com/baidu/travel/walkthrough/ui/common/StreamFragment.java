/*
 * Renders a data source as a vertical stream of cells. onCreate loads a StreamInfoModel from
 * assets once and flattens it into streamers. Each time the view is built, onViewCreated inflates
 * one cell per streamer into the body layout. A streamer's dataType string (Title, SubTitle, Text,
 * Image or Phone) selects its cell. Phone cells get a tap handler and an inline icon, and their
 * numbers can be posted as a PhoneCallEvent. The page type picks title layouts, the flattening
 * method and an extra watermark.
 */
package com.baidu.travel.walkthrough.ui.common;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.travel.walkthrough.PageType;
import com.baidu.travel.walkthrough.germany.R;
import com.baidu.travel.walkthrough.io.DataLoader;
import com.baidu.travel.walkthrough.io.model.StreamInfoModel;
import com.baidu.travel.walkthrough.ui.BaseFragmentActivity;
import com.baidu.travel.walkthrough.ui.events.PhoneCallEvent;
import com.baidu.travel.walkthrough.util.AppLauncher;
import com.baidu.travel.walkthrough.util.EventBus;
import com.baidu.travel.walkthrough.util.PhoneNumberParser;
import com.baidu.travel.walkthrough.util.image.ImageRequest;
import com.baidu.travel.walkthrough.util.image.ImageScaleType;
import com.baidu.travel.walkthrough.ui.widget.CompoundImageSpan;

import java.util.ArrayList;
import java.util.List;

public class StreamFragment extends Fragment {

    public static StreamFragment newInstance(String datasource, PageType datatype) {
        StreamFragment f = new StreamFragment();
        Bundle args = new Bundle();
        args.putString("datasource", datasource);
        // The type is stored by enum name and turned back into a PageType by fromName in onCreate.
        args.putString("datatype", datatype.name());
        f.setArguments(args);
        return f;
    }

    private LinearLayout container;
    private PageType streamType;
    private StreamInfoModel model = new StreamInfoModel();
    /**
     * Stays an empty list when arguments, the model or its Infos are missing. In that case the
     * body shows no cells, but the progress bar is still hidden.
     */
    private List<StreamInfoModel.Streamer> streamers = new ArrayList<StreamInfoModel.Streamer>();
    private View progressBar;

    private void populateViews() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        int count = 0;
        // titleNum counts Title streamers seen so far, including the current one: the first title
        // gets 1 and later ones 2, 3 and so on. Other cells carry the latest count.
        int titleNum = 0;

        for (StreamInfoModel.Streamer s : streamers) {
            if ("Title".equals(s.dataType)) {
                titleNum++;
            }
            addStreamerView(s, count++, titleNum, inflater);
        }

        // The watermark goes after every streamer cell, at the bottom of the body.
        if (streamType == PageType.CITY_INTRO) {
            // add watermark
            View vi = inflater.inflate(R.layout.city_intro_watermark, null);
            container.addView(vi);
        }

        // Hidden only after all cells are added, so the bar stays up for the whole synchronous
        // build.
        progressBar.setVisibility(View.GONE);
    }

    private void attachPhoneAction(TextView tv) {
        Drawable left = getResources().getDrawable(R.drawable.common_info_btn_tel);

        // Taps are handled by PhoneClickListener, which is given this fragment and the same view.
        tv.setOnClickListener(new PhoneClickListener(this, tv));

        String text = tv.getText().toString();
        String share = text + "myhdl";

        int padding = (int) getResources()
                .getDimension(R.dimen.common_text_left_drawable_padding);
        int topMargin = (int) getResources()
                .getDimension(R.dimen.common_paragraph_linespacing);
        // The icon's bounds are shifted right by the padding dimension, so it draws that far from
        // the preceding text.
        left.setBounds(padding, 0, left.getIntrinsicWidth() + padding, left.getIntrinsicHeight());
        CompoundImageSpan leftImage = new CompoundImageSpan(left, 88,
                topMargin, 1);

        // the span replaces the 5-character placeholder appended above
        SpannableString spannable = new SpannableString(share);
        spannable.setSpan(leftImage, share.length() - 5, share.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv.setText(spannable);

    }

    private void addStreamerView(StreamInfoModel.Streamer s, int pos, int titlePos,
            LayoutInflater inflater) {

        View v = null;
        if ("Title".equals(s.dataType)) {

            // Traffic page types use their own title cell layout, and every other type shares the
            // default one.
            if (streamType == PageType.LOCAL_TRAFFIC || streamType == PageType.REACHANDLEAVE) {
                v = inflater.inflate(R.layout.stream_title_cell_traffic, null);

            }
            else {
                v = inflater.inflate(R.layout.stream_title_cell, null);

            }

            TextView tv = (TextView) v.findViewById(R.id.title);
            // Only the first title in the stream hides its divider, so no separator appears above
            // the opening section.
            if (titlePos == 1) {
                v.findViewById(R.id.divider).setVisibility(View.GONE);
            }
            tv.setText(s.text);

        } else if ("Image".equals(s.dataType)) {

            v = inflater.inflate(R.layout.stream_image_cell, null);
            ImageView iv = (ImageView) v.findViewById(R.id.image);
            // An image streamer with no path still adds its cell, but hidden. Otherwise the asset
            // is requested at the content width less the image padding and at a fixed height. The
            // hosting activity must be a BaseFragmentActivity to supply the loader.
            if (TextUtils.isEmpty(s.text)) {
                v.setVisibility(View.GONE);
            }
            else {
               final ImageRequest imageRequest = new ImageRequest("asset:"
                        + DataLoader.attachPath(s.text),
                        AppLauncher.getContentWidth(getActivity(), (int)getResources().getDimension( R.dimen.common_list_image_padding)),
                        (int)getResources().getDimension( R.dimen.common_list_image_height),
                        ImageScaleType.NORMAL);
                ((BaseFragmentActivity) getActivity()).getImageLoader().load(imageRequest, iv,
                        -1, -1);
            }


        } else if ("SubTitle".equals(s.dataType)) {
            v = inflater.inflate(R.layout.stream_subtitle_cell, null);
            TextView tv = (TextView) v;
            tv.setText(s.text);

        } else if ("Text".equals(s.dataType)) {

            v = inflater.inflate(R.layout.stream_text_cell, null);
            TextView tv = (TextView) v;
            tv.setText(s.text);

        } else if ("Phone".equals(s.dataType)) {
            v = inflater.inflate(R.layout.stream_text_cell, null);
            TextView tv = (TextView) v;
            // phone_prefix is a format string that receives the raw number text. The formatted
            // text is what attachPhoneAction extends and what postPhoneNumbers later parses.
            tv.setText(String.format(getString(R.string.phone_prefix), s.text));
            attachPhoneAction(tv);
        }

        // An unrecognised dataType leaves v null, and no cell is added.
        if (v != null) {
            container.addView(v);
        }
    }

    final void postPhoneNumbers(TextView txtTel) {
        String textStr = txtTel.getText().toString();
        // The whole displayed text is parsed, including the prefix and the appended placeholder.
        // No event is posted when no number is found.
        String[] phones = PhoneNumberParser.parse(textStr);
        if(phones.length >0){
            EventBus.getInstance().post(new PhoneCallEvent(phones));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            String datasource = args.getString("datasource");
            String typename = args.getString("datatype");
            if (!TextUtils.isEmpty(datasource) && !TextUtils.isEmpty(typename)) {
            	streamType = PageType.fromName(typename);
                // The model is read synchronously during onCreate, once per fragment instance.
                StreamInfoModel result = DataLoader.loadModelOfClass(datasource,
                        getActivity().getAssets(), StreamInfoModel.class);
                if (result != null) {
                    model = result;
                    if (model.Infos != null) {
                    	// WARM_TIPS takes the plain list, and every other type takes the combined
                    	// list.
                    	if (streamType == PageType.WARM_TIPS) {
                    		streamers =  model.getPlainList();
                    	} else {
                    		streamers = model.getCombinedList();
                    	}
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_common_stream, null);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference keeps the destroyed view hierarchy from being held. streamers
        // stay loaded, so the next onViewCreated rebuilds cells from the same data.
        container = null;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        container = (LinearLayout) view.findViewById(R.id.body);
        progressBar = view.findViewById(R.id.progress_bar);
        populateViews();

    }
}
