package com.baidu.travel.walkthrough.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.baidu.travel.walkthrough.germany.R;

public class NetworkTipsDialogFragment extends DialogFragment {
    /**
     * Defaults to a no-op listener, so OK only dismisses the dialog when newInstance gets null.
     */
    private DialogInterface.OnClickListener positiveListener = new EmptyOkListener(this);

    public static NetworkTipsDialogFragment newInstance(DialogInterface.OnClickListener positiveListener) {
        NetworkTipsDialogFragment dialog = new NetworkTipsDialogFragment();

        // A null argument keeps the default listener instead of clearing it.
        if (positiveListener != null) {
            dialog.positiveListener = positiveListener;
        }

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller's listener is lost when the screen is rebuilt, and the rebuilt caller shows
        // the tip again with a new one, so the restored tip goes without showing.
        if (savedInstanceState != null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Cancel is always a no-op. Only the positive button runs caller code.
        return new AlertDialog.Builder(getActivity())
                .setMessage(getString(R.string.notes_network_traffic_tips))
                .setPositiveButton(R.string.alert_dialog_ok, positiveListener)
                .setNegativeButton(R.string.alert_dialog_cancel, new EmptyCancelListener(this)).create();
    }
}
