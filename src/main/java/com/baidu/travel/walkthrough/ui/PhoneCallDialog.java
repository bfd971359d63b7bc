/*
 * Shows the numbers passed to newInstance as the items of an alert dialog. The choice listener is
 * given this fragment and the array. shareThirdApp posts the chosen number as a
 * PhoneCallConfirmedEvent on the EventBus.
 */
package com.baidu.travel.walkthrough.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.baidu.travel.walkthrough.germany.R;
import com.baidu.travel.walkthrough.ui.events.PhoneCallConfirmedEvent;
import com.baidu.travel.walkthrough.util.EventBus;

/**
 * Lists phone numbers; the one chosen is posted for the screen to call.
 */
public class PhoneCallDialog extends DialogFragment {

    public static PhoneCallDialog newInstance(String[] numbers) {
        PhoneCallDialog dialog = new PhoneCallDialog();
        Bundle args = new Bundle();
        args.putStringArray("numbers", numbers);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The numbers are read back from the arguments, so the list is rebuilt when the fragment
        // is recreated.
        String[] numbers = getArguments().getStringArray("numbers");
        return new AlertDialog.Builder(getActivity()).setTitle(R.string.phone_dialog_title)
                .setItems(numbers, new ChoiceClickListener(this, numbers)).create();
    }

    void shareThirdApp(String number) {
        EventBus.getInstance().post(new PhoneCallConfirmedEvent(number));
    }
}
