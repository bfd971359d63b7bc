/*
 * Lets the user type feedback, shows the trimmed length against 140, and sends the text as a
 * FeedbackRequest when the title bar's right button is confirmed. The button stays disabled while
 * the trimmed text is empty. Leaving with non-empty text asks for confirmation through
 * EditCancelDialog, and the answer comes back on the bus. The typed text survives recreation
 * through the saved instance state.
 */
package com.baidu.travel.walkthrough.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.travel.walkthrough.germany.R;
import com.baidu.travel.walkthrough.io.request.FeedbackRequest;
import com.baidu.travel.walkthrough.ui.events.BackBehavior;
import com.baidu.travel.walkthrough.ui.events.BackEvent;
import com.baidu.travel.walkthrough.ui.events.EditCancelChoosedEvent;
import com.baidu.travel.walkthrough.ui.events.MenuBehavior;
import com.baidu.travel.walkthrough.ui.events.RefreshEvent;
import com.baidu.travel.walkthrough.util.Analytics;
import com.baidu.travel.walkthrough.util.EventBus;
import com.squareup.otto.Subscribe;

public class FeedbackActivity extends BaseFragmentActivity implements TextWatcher {
    private EditText feedbackEditText;
    private TextView hintText;
    private TitleBarFragment titleBarFragment;

    /**
     * Sends the untrimmed text, shows a thank-you toast and finishes the activity.
     */
    private void submitFeedback() {
        Analytics.trackEvent(this, "feedback", "提交反馈数");

        new FeedbackRequest(this.feedbackEditText.getText().toString()).send();
        Toast.makeText(this, getString(R.string.feedback_thanks), Toast.LENGTH_LONG).show();
        finish();
    }

    private void showExitDialog() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The tag lookup keeps a second confirmation dialog from opening while one is shown.
        Fragment prev = fm.findFragmentByTag("dialog");
        if (prev == null) {
            ft.addToBackStack(null);
            EditCancelDialog dialog = new EditCancelDialog();
            dialog.show(ft, "dialog");
        }
    }

    @Override
    public void afterTextChanged(Editable edt) {
        // The counter and the button both use the trimmed text. For example, "  hi " shows "2/140"
        // and enables the button, while whitespace-only input shows 0 and keeps it disabled.
        String tempWord = this.feedbackEditText.getText().toString().trim();

        this.hintText.setText(tempWord.length() + "/140");

        if (TextUtils.isEmpty(tempWord)) {
            this.titleBarFragment.setRightButtonEnabled(false);
        } else {
            this.titleBarFragment.setRightButtonEnabled(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onBackPressed() {
        // Whitespace-only text counts as empty, so back leaves at once without the dialog.
        String tempStr = this.feedbackEditText.getText().toString().trim();
        if (TextUtils.isEmpty(tempStr)) {
            super.onBackPressed();
        } else {
            showExitDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        this.titleBarFragment = ((TitleBarFragment) getSupportFragmentManager().findFragmentById(R.id.titlebar));
        if (this.titleBarFragment != null) {
            this.titleBarFragment.configure(getString(R.string.more_feedback), BackBehavior.LIST_BACK,
                    MenuBehavior.BUTTON, getString(R.string.feedback_commit));
            // Starts disabled because the field starts empty; afterTextChanged enables it later.
            this.titleBarFragment.setRightButtonEnabled(false);
        }

        this.feedbackEditText = ((EditText) findViewById(R.id.feedback_content));
        this.feedbackEditText.addTextChangedListener(this);

        // keep the existing filters and append our own one at the end
        InputFilter[] preFilters = this.feedbackEditText.getFilters();
        int oldFilterLength = preFilters == null ? 0 : preFilters.length;
        // A null filter array counts as zero entries. For example, one existing filter gives an
        // array of two, with NoSpaceInputFilter at index 1.
        InputFilter[] newFilters = new InputFilter[oldFilterLength + 1];
        for (int i = 0; i < oldFilterLength; i++) {
            newFilters[i] = preFilters[i];
        }

        newFilters[(newFilters.length - 1)] = new NoSpaceInputFilter(this);
        this.feedbackEditText.setFilters(newFilters);

        this.hintText = ((TextView) findViewById(R.id.feedback_hint));

        if (savedInstanceState != null) {
            String tempStr = savedInstanceState.getString("feedback");
            if (tempStr != null) {
                // The watcher was added above, so restoring the text also updates the counter and
                // the button.
                this.feedbackEditText.setText(tempStr);
            }
        }
    }

    @Subscribe
    public void onEditCancelChoosed(EditCancelChoosedEvent event) {
        // Only a confirmed answer finishes the activity; otherwise editing continues.
        if (event.confirmed) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        Analytics.onPause(this);
        super.onPause();
        EventBus.getInstance().unregister(this);
    }

    @Override
    protected void onResume() {
        Analytics.onResume(this);
        super.onResume();
        EventBus.getInstance().register(this);

        // Runs ShowKeyboardRunnable 300 ms after every resume.
        new Handler().postDelayed(new ShowKeyboardRunnable(this), 300);

        Analytics.trackEvent(this, "page_view", "意见反馈页PV");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        String tempStr = this.feedbackEditText.getText().toString().trim();
        // Saves only when the trimmed text is non-empty, but stores the untrimmed text.
        if (!TextUtils.isEmpty(tempStr))
            outState.putString("feedback", this.feedbackEditText.getText().toString());
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Subscribe
    public void onTitleBarBack(BackEvent event) {
        // Applies the same empty check as onBackPressed.
        String tempStr = this.feedbackEditText.getText().toString().trim();
        if (TextUtils.isEmpty(tempStr)) {
            super.onBackPressed();
        } else {
            showExitDialog();
        }
    }

    @Subscribe
    public void onTitleComfirmed(RefreshEvent event) {
        // A RefreshEvent from the title bar submits the feedback.
        submitFeedback();
    }
}
