/*
 * Draws the title bar, which has a title, two kinds of back button and a right-hand action that is
 * either an icon or a text button. Owners call configure once the view exists to set the title and
 * pick which controls show. Clicks are posted as events on the shared event bus. The title starts
 * from the title argument, or from the app name when none is given.
 */
package com.baidu.travel.walkthrough.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.travel.walkthrough.germany.R;
import com.baidu.travel.walkthrough.ui.events.BackBehavior;
import com.baidu.travel.walkthrough.ui.events.BackEvent;
import com.baidu.travel.walkthrough.ui.events.MenuBehavior;
import com.baidu.travel.walkthrough.ui.events.ProductDetailEvent;
import com.baidu.travel.walkthrough.ui.events.RefreshEvent;
import com.baidu.travel.walkthrough.util.EventBus;
import com.baidu.travel.walkthrough.util.Logger;

public class TitleBarFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = Logger.tagFor(TitleBarFragment.class);

    private String title;
    private TextView titleView;
    private View backToCoverButton;
    private View listBackButton;
    private ImageView rightActionView;
    private Button rightActionButton;

    /**
     * Reads the shown text rather than the title field, so it reflects configure; the view must
     * already be created.
     */
    public String getTitle() {
        return titleView.getText().toString();
    }

    /**
     * All views are looked up in onViewCreated, so this must run after it. backAction and
     * menuAction must be non-null, since a switch on a null enum throws NullPointerException.
     */
    public void configure(String title, BackBehavior backAction, MenuBehavior menuAction, String buttonText) {
        Logger.logDebug(TAG, "title : " + title + ", back action : " + backAction + ", right action : " + menuAction);
        titleView.setText(title);

        // Each listed back case sets both buttons, so the previous configuration does not carry
        // over.
        switch (backAction) {
            case COVER_BACK:
                backToCoverButton.setVisibility(View.VISIBLE);
                listBackButton.setVisibility(View.INVISIBLE);
                break;
            case LIST_BACK:
                listBackButton.setVisibility(View.VISIBLE);
                backToCoverButton.setVisibility(View.INVISIBLE);
                break;
            case NONE:
                backToCoverButton.setVisibility(View.INVISIBLE);
                listBackButton.setVisibility(View.INVISIBLE);
                break;
        }

        // The icon cases store the behavior in the view's tag, which onClick reads. BUTTON shows
        // the text button but leaves the icon and its tag as they were, and the icon cases leave
        // the text button's visibility unchanged.
        switch (menuAction) {
            case NONE:
                // NONE clears the image but keeps the view clickable; its tag then makes onClick
                // post nothing.
                rightActionView.setImageBitmap(null);
                rightActionView.setTag(menuAction);
                break;
            case MENU:
                rightActionView.setImageResource(R.drawable.title_bar_btn_menu);
                rightActionView.setTag(menuAction);
                break;
            case LOCATE:
                rightActionView.setImageResource(R.drawable.title_bar_btn_locate);
                rightActionView.setTag(menuAction);
                break;
            case BUTTON:
                rightActionButton.setVisibility(View.VISIBLE);
                rightActionButton.setText(buttonText);
                break;
        }
    }

    public void setRightButtonEnabled(boolean enabled) {
        // The null check covers calls made before onViewCreated has found the button.
        if (rightActionButton != null) {
            rightActionButton.setEnabled(enabled);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onClick(View v) {
        // Both back buttons post the same BackEvent; configure only decides which of them shows.
        if (v.getId() == R.id.back_to_cover || v.getId() == R.id.list_back) {
            EventBus.getInstance().post(new BackEvent());
            return;
        }

        if (v.getId() == R.id.right_action) {
            // Only a LOCATE tag posts an event; MENU and NONE tags, or a null tag before
            // configure, do nothing.
            MenuBehavior action = (MenuBehavior) v.getTag();
            if (action != null && action == MenuBehavior.LOCATE) {
                EventBus.getInstance().post(new ProductDetailEvent());
            }
            return;
        }

        if (v.getId() == R.id.right_action_button) {
            // The text button posts a refresh event whatever label configure gave it.
            EventBus.getInstance().post(new RefreshEvent());
            return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title is read here because the view does not exist yet; onViewCreated applies it.
        title = getArguments() != null ? getArguments().getString("title") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.title_bar, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        titleView = (TextView) view.findViewById(R.id.title);
        // A missing title argument falls back to the app name.
        if (title != null) {
            titleView.setText(title);
        } else {
            titleView.setText(getString(R.string.app_name));
        }
        backToCoverButton = view.findViewById(R.id.back_to_cover);
        backToCoverButton.setOnClickListener(this);
        listBackButton = view.findViewById(R.id.list_back);
        listBackButton.setOnClickListener(this);
        rightActionView = (ImageView) view.findViewById(R.id.right_action);
        rightActionView.setOnClickListener(this);
        rightActionButton = (Button) view.findViewById(R.id.right_action_button);
        rightActionButton.setOnClickListener(this);
    }
}
