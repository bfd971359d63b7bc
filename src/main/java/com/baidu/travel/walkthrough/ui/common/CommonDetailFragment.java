/*
 * Shows one detail page (such as a scene, restaurant, hotel or shopping place) from an asset data
 * source named in the fragment arguments. onCreate loads the model, and onViewCreated fills the
 * cover, title, introduction, level icon and favorite state, then adds one cell per extra-info
 * entry. Address and phone cells post map or phone-call events on the EventBus, and website cells
 * become a tappable link. Untyped cells longer than three lines collapse behind a "more" image and
 * expand when tapped. The favorite button adds or removes the page in FavoritesStore under
 * CountryActivity.cityId, and onResume posts the action-bar bundle and a page-view event.
 */
package com.baidu.travel.walkthrough.ui.common;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.travel.walkthrough.PageType;
import com.baidu.travel.walkthrough.germany.R;
import com.baidu.travel.walkthrough.io.DataLoader;
import com.baidu.travel.walkthrough.io.model.CommonDetailModel;
import com.baidu.travel.walkthrough.io.model.Location;
import com.baidu.travel.walkthrough.ui.BaseFragmentActivity;
import com.baidu.travel.walkthrough.ui.CountryActivity;
import com.baidu.travel.walkthrough.ui.events.ActionBundle;
import com.baidu.travel.walkthrough.ui.events.BackBehavior;
import com.baidu.travel.walkthrough.ui.events.MapEvent;
import com.baidu.travel.walkthrough.ui.events.MenuBehavior;
import com.baidu.travel.walkthrough.ui.events.PhoneCallEvent;
import com.baidu.travel.walkthrough.ui.widget.CompoundImageSpan;
import com.baidu.travel.walkthrough.util.Analytics;
import com.baidu.travel.walkthrough.util.AppLauncher;
import com.baidu.travel.walkthrough.util.EventBus;
import com.baidu.travel.walkthrough.util.Favorite;
import com.baidu.travel.walkthrough.util.FavoritesStore;
import com.baidu.travel.walkthrough.util.LaunchTimer;
import com.baidu.travel.walkthrough.util.PhoneNumberParser;
import com.baidu.travel.walkthrough.util.StringUtils;
import com.baidu.travel.walkthrough.util.image.ImageRequest;
import com.baidu.travel.walkthrough.util.image.ImageScaleType;

public class CommonDetailFragment extends Fragment implements View.OnClickListener {
	
	/**
	 * Starts as an empty model and is replaced only when the arguments are valid and loading
	 * returns data, so the later lifecycle methods find a non-null model.
	 */
	private CommonDetailModel model;
	private ImageView coverView;
	private View favoriteButton;
	/**
	 * Holds the last toast shown, so a new tap or a pause can cancel it and toasts do not pile up.
	 */
	private Toast toast;
	
	/**
	 * Stores the source and the enum name of the type under the keys onCreate reads back; type
	 * must be non-null because name() is called on it.
	 */
	public static CommonDetailFragment newInstance(String dataSource, PageType type) {
		CommonDetailFragment fragment = new CommonDetailFragment();
		Bundle arguments = new Bundle();
        arguments.putString("datasource", dataSource);
        arguments.putString("datatype", type.name());
        fragment.setArguments(arguments);
        return fragment;
	}
	
	/**
	 * Maps the level to one of five icons by upper bound: 0 or less and 1 give lv1, 3 gives lv3,
	 * and 5 or 7 give lv5.
	 */
	private void setSuggestionIcon(Resources resources, TextView suggestionView, int levelNum) {
		int drawableId = -1;
		if(levelNum <= 1){
			drawableId = R.drawable.img_suggestion_lv1;
		}
		else if(levelNum <= 2){
			drawableId = R.drawable.img_suggestion_lv2;
		}
		else if(levelNum <= 3){
			drawableId = R.drawable.img_suggestion_lv3;
		}
		else if(levelNum <= 4){
			drawableId = R.drawable.img_suggestion_lv4;
		}
		else {
			drawableId = R.drawable.img_suggestion_lv5;
		}
		if(drawableId > 0){
			Drawable drawable = resources.getDrawable(drawableId);
			suggestionView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
		}
	}
	
	/**
	 * Posts a PhoneCallEvent only when the parser finds at least one number in the text, so text
	 * without numbers sends nothing.
	 */
	final void sendKeywords(TextView target){
        String content = target.getText().toString();
        String[] keywords = PhoneNumberParser.parse(content);
        if(keywords.length > 0){
        	EventBus instance = EventBus.getInstance();
        	instance.post(new PhoneCallEvent(keywords));
        }
	}
	
	/**
	 * Collapses a long text to its first three lines and puts the "more" image over the last five
	 * characters shown; a tap restores the full text.
	 */
	private void addMoreLink(final TextView target, final String text) {
		// Line index 2 is the third line, and getLayout() is only available after layout, which is
		// why this runs from a layout listener.
		int lineEnd = target.getLayout().getLineEnd(2);
		int paddingLeft = (int) getResources().getDimension(R.dimen.common_detail_info_drawable_more_padding);
		int paddingBottom = (int) getResources().getDimension(R.dimen.common_paragraph_linespacing);
		Drawable moreDrawable = getResources().getDrawable(R.drawable.btn_more);
		moreDrawable.setBounds(paddingLeft, 0, moreDrawable.getIntrinsicWidth() + paddingLeft, moreDrawable.getIntrinsicHeight());
		CompoundImageSpan imageSpan = new CompoundImageSpan(moreDrawable, 
				88, paddingBottom, 3);
		CharSequence subSequence = target.getText().subSequence(0, lineEnd);
		// A trailing newline is dropped and a fixed five-character string appended, so the image
		// covers that filler and not real text: a 120-character cut ending in "\n" becomes 119 + 5
		// = 124 characters, with the span at 119..124.
		if (subSequence.toString().endsWith("\n")) {
			subSequence = subSequence.subSequence(0, subSequence.toString().lastIndexOf("\n")) + "myhdl";
		}
		// the "more" image replaces the last five characters
		int start = subSequence.length() - 5;
		subSequence = new SpannableString(subSequence);
		((SpannableString) subSequence).setSpan(imageSpan, 
				start, subSequence.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		target.setText(subSequence);
		// The listener stays attached after expanding, so a later tap sets the full text again.
		target.setOnClickListener(new View.OnClickListener() {
			// Expanding shows the whole text, links its phone numbers, drops the movement method the
			// collapsed state did not need, offers its numbers for a call and lays the text out again.
			@Override
			public void onClick(View v) {
				target.setText(text);
				Linkify.addLinks(target, Linkify.PHONE_NUMBERS);
				target.setMovementMethod(null);
				sendKeywords(target);
				postUpdateEvent(target);
			}
		});
	}
	
	/**
	 * Inflates a titled cell whose content is the entry's lines, styles it by data type and
	 * appends it to parent.
	 */
	private void addInfoCell(CommonDetailModel.ExtraInfo info, ViewGroup parent, LayoutInflater inflater) {
		View cell = inflater.inflate(R.layout.common_details_cell, null);
		((TextView) cell.findViewById(R.id.title)).setText(info.Title);
		// Contents ["a", "b"] become "a\nb"; the address case later splits on the same separator.
		final String text = StringUtils.join(info.Contents, "\n");
		final TextView target = ((TextView) cell.findViewById(R.id.content));
		target.setText(text);
		int paddingBottom = (int) getResources().getDimension(R.dimen.common_paragraph_linespacing);
		// Typed cells keep their full text and get normal line spacing. The bottom padding is
		// raised by the paragraph spacing so cells keep the same gap.
		if (info.getExtraInfoDataType() != null) {
			Drawable drawable = null;
			switch (info.getExtraInfoDataType()) {
			case Address:
				drawable = getResources().getDrawable(R.drawable.common_info_btn_dw);
				target.setLineSpacing(0, 1.0f);
				target.setPadding(0, 0, 0, target.getPaddingBottom() + paddingBottom);
				cell.setOnClickListener(new View.OnClickListener() {					
					@Override
					public void onClick(View v) {
						// The lines of the address are sent as map keywords.
						String[] keywords = target.getText().toString().split("\n");
						if(keywords.length > 0){
				        	EventBus instance = EventBus.getInstance();
				        	instance.post(new MapEvent(keywords));
				        }
					}
				});
				break;
			case Phone:
				drawable = getResources().getDrawable(
						R.drawable.common_info_btn_tel);
				target.setLineSpacing(0, 1.0f);
				target.setPadding(0, 0, 0, target.getPaddingBottom() + paddingBottom);
				cell.setOnClickListener(new View.OnClickListener() {					
					@Override
					public void onClick(View v) {
						sendKeywords(target);
					}
				});
				break;
			// The trimmed text becomes one URLSpan over its whole length, and LinkMovementMethod
			// makes it tappable; no side icon is set for this case.
			case Website:
				String text2 = text.trim();
				SpannableString spannableString = SpannableString.valueOf(text2);												
				URLSpan urlSpan = new URLSpan(text2);
				spannableString.setSpan(urlSpan, 0, text2.length(), SpannableString.SPAN_INCLUSIVE_INCLUSIVE);				
				target.setText(spannableString);
				MovementMethod movementMethod = LinkMovementMethod.getInstance();  
				target.setMovementMethod(movementMethod);
				target.setLineSpacing(0, 1.0f);
				target.setPadding(0, 0, 0, target.getPaddingBottom() + paddingBottom );
				break;
			}
			// Only the address and phone cases set a drawable; it goes on the right side of the
			// text.
			if (drawable != null) {
				target.setCompoundDrawablePadding((int) getResources()
						.getDimension(
								R.dimen.common_text_left_drawable_padding));
				target.setCompoundDrawablesWithIntrinsicBounds(null, null,
						drawable, null);
			}
		} else {
			// The line count is known only after layout, so a one-shot listener checks it. It
			// removes itself first, so the text is collapsed at most once.
			target.getViewTreeObserver().addOnGlobalLayoutListener(
					new ViewTreeObserver.OnGlobalLayoutListener() {

						@Override
						public void onGlobalLayout() {
							ViewTreeObserver vto = target.getViewTreeObserver();
							vto.removeGlobalOnLayoutListener(this);
							if (target.getLineCount() > 3) {
								addMoreLink(target, text);
							}
						}
					});
		}
        parent.addView(cell);
	}
	
	/**
	 * Lays the expanded text out again.
	 */
	final void postUpdateEvent(TextView target){
		target.requestLayout();
	}
	
	/**
	 * Builds a new record on each call from the page name, data source and type, stamped with the
	 * current time; add, remove and contains each get their own.
	 */
	private Favorite buildFavorite() {
		Favorite favorite = new Favorite();
		favorite.name = model.Name;
		favorite.source = model.dataSource;
		favorite.setType(PageType.fromName(model.dataType));
		favorite.time = System.currentTimeMillis();
		return favorite;
	}
	
	public Location getLocation() {
		return model.Location;
	}
	
	public PageType getDataType() {
		return PageType.fromName(model.dataType);
	}
	
	/**
	 * The button's selected state stands for "already a favorite". The store is updated first and
	 * the state flipped afterward; any pending toast is cancelled before the new one.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_favorite) {
			if (toast != null) toast.cancel();
			if (favoriteButton.isSelected()) {
				FavoritesStore.removeFavorite(getActivity(), CountryActivity.cityId, 
						buildFavorite());
				toast = Toast.makeText(getActivity(), getString(R.string.remove_favorite_success), Toast.LENGTH_SHORT);
			} else {
				FavoritesStore.add(getActivity(), CountryActivity.cityId, 
						buildFavorite());
				toast = Toast.makeText(getActivity(), getString(R.string.add_favorite_success), Toast.LENGTH_SHORT);
			}
			toast.show();
			favoriteButton.setSelected(!favoriteButton.isSelected());
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with logTimerCost in onResume to measure the time from creation to first display.
		LaunchTimer.startTimer("scene detail");
        model = new CommonDetailModel();
        if (getArguments() != null) {
            String dataSource = getArguments().getString("datasource");
            String dataTypeName = getArguments().getString("datatype");
            // A missing source or type, or a type name PageType does not know, leaves the empty
            // model in place.
            if (TextUtils.isEmpty(dataSource) || TextUtils.isEmpty(dataTypeName)
            		|| PageType.fromName(dataTypeName) == null) {            	
            	return;
            }
            // The source and type are written onto the loaded model because buildFavorite and
            // onResume read them from there.
            CommonDetailModel data = DataLoader.loadModelOfClass(dataSource, getActivity().getAssets(), CommonDetailModel.class);

            if (data != null) {
				data.dataSource = dataSource;
				data.dataType = dataTypeName;
            	model = data;
            }
        }
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_common_details, null);
		return v;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Cancels the pending toast so it does not stay on screen after leaving the page.
		if (toast != null) toast.cancel();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (model != null) {
			// Tells the host activity, through the EventBus, to show this page's name, list-style
			// back behavior and the locate menu.
			ActionBundle actionBundle = new ActionBundle(
					model.Name, BackBehavior.LIST_BACK, MenuBehavior.LOCATE);
			EventBus.getInstance().post(actionBundle);
			// Only the four detail types are logged; other types, and an empty model, send no page
			// view.
			if (model.dataType != null) switch (PageType.fromName(model.dataType)) {
			case SCENE_DETAIL:
				Analytics.trackEvent(getActivity(), "page_view", "景点详情页PV");
				break;
			case RESTAURANT_DETAIL:
				Analytics.trackEvent(getActivity(), "page_view", "餐馆详情页PV");
				break;
			case HOTEL_DETAIL:
				Analytics.trackEvent(getActivity(), "page_view", "酒店详情页PV");
				break;
			case SHOPPING_DETAIL:
				Analytics.trackEvent(getActivity(), "page_view", "购物点详情页PV");
				break;
			}
		}
		LaunchTimer.logTimerCost("scene detail");
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
        LinearLayout body = (LinearLayout) view.findViewById(R.id.body);
        coverView = (ImageView) view.findViewById(R.id.cover);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView introduce = (TextView) view.findViewById(R.id.introduce);
        favoriteButton = view.findViewById(R.id.btn_favorite);
        favoriteButton.setOnClickListener(this);
        TextView suggestionView = (TextView) view.findViewById(R.id.suggestion);
        if (model != null) {
        	// A Level that is null or not a number throws, and the page falls back to the level-1
        	// icon.
        	try {
        		int levelNum = Integer.parseInt(model.Level);
	        	setSuggestionIcon(getResources(), suggestionView, levelNum);       		
        	} catch(Exception e){
        		setSuggestionIcon(getResources(), suggestionView, 1);       		
        	}
        	suggestionView.setText(model.LevelDesc);
            title.setText(model.Name);
            introduce.setText(model.Introduce);
            // A page without a cover hides the image view instead of leaving an empty space.
            if (TextUtils.isEmpty(model.Cover)) {
            	coverView.setVisibility(View.GONE);
            } else {
        		// Loads the cover from assets, sized to the content width minus the list padding
        		// and to the fixed detail image height.
        		ImageRequest request = new ImageRequest("asset:" + DataLoader.attachPath(model.Cover), 
        				AppLauncher.getContentWidth(getActivity(), (int) getResources().getDimension(R.dimen.common_list_image_padding)),
        				(int) getResources().getDimension(R.dimen.common_detail_image_height), ImageScaleType.NORMAL);
        		((BaseFragmentActivity) getActivity()).getImageLoader().load(request, coverView, -1, -1);
            }
            // The button's initial state comes from the store, so it matches what a tap on it will
            // add or remove.
            if (FavoritesStore.contains(getActivity(), CountryActivity.cityId, 
            		buildFavorite())) {
            	favoriteButton.setSelected(true);
            } else {
            	favoriteButton.setSelected(false);
            }
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            // Adds cells in model order, so the entries appear in the body as listed in the data.
            for (CommonDetailModel.ExtraInfo info : model.ExtraInfos) {
            	addInfoCell(info, body, inflater);
            }
        }
	}
	
}
