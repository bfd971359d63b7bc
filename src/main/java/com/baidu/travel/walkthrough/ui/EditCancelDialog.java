/*
 * Builds a two-button alert with a warning icon, titled from the edit_cancel_ask_title string. OK
 * posts an EditCancelChoosedEvent carrying true on the shared EventBus and Cancel posts one
 * carrying false, so listeners learn the choice without holding the dialog.
 */
package com.baidu.travel.walkthrough.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.baidu.travel.walkthrough.germany.R;

public class EditCancelDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity()).setIcon(R.drawable.sys_alerts_and_states_warning)
            .setTitle(getString(R.string.edit_cancel_ask_title))
            .setPositiveButton(R.string.alert_dialog_ok, new PositiveClickListener(this))
            .setNegativeButton(R.string.alert_dialog_cancel, new NegativeClickListener(this))
            .create();
    }
}
