/*
 * A dialog button listener that does nothing on click; its onClick ignores the click and the
 * dialog fragment it stores.
 */
package com.baidu.travel.walkthrough.ui;

import android.content.DialogInterface;

class EmptyOkListener implements DialogInterface.OnClickListener {
    final NetworkTipsDialogFragment dialog;

    EmptyOkListener(NetworkTipsDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {}
}
