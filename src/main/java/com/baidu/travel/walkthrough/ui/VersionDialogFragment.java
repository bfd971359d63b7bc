/*
 * Builds an alert that shows the title and version number of the newer version held in
 * VersionResponse.sVersion. Each button posts a BooleanFlag on the shared event bus, true for the
 * update button and false for the later button, and the subscriber decides what follows.
 */
package com.baidu.travel.walkthrough.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.baidu.travel.walkthrough.germany.R;
import com.baidu.travel.walkthrough.io.model.VersionResponse;
import com.baidu.travel.walkthrough.ui.events.BooleanFlag;
import com.baidu.travel.walkthrough.util.EventBus;

/**
 * Offers the newer version from the server; the answer is posted as a BooleanFlag, true to update.
 */
public class VersionDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Reads the shared static response. Its data must be set before the dialog is created,
        // because the title and version are used here without a null check.
        VersionResponse.Version version = VersionResponse.sVersion.data;
        return new AlertDialog.Builder(getActivity()).setTitle(version.title)
                .setMessage(getString(R.string.version_message, version.ver))
                .setPositiveButton(R.string.version_update, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismissing the dialog without a button, for example with the back key,
                        // posts no flag.
                        EventBus.getInstance().post(new BooleanFlag(true));
                    }
                })
                .setNegativeButton(R.string.version_later, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EventBus.getInstance().post(new BooleanFlag(false));
                    }
                }).create();
    }
}
