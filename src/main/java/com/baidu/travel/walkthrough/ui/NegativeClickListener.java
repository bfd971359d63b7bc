/*
 * Handles the negative button of EditCancelDialog by posting an EditCancelChoosedEvent carrying
 * false on the shared EventBus. The positive button's listener posts the same event carrying true.
 */
package com.baidu.travel.walkthrough.ui;

import android.content.DialogInterface;

import com.baidu.travel.walkthrough.ui.events.EditCancelChoosedEvent;
import com.baidu.travel.walkthrough.util.EventBus;

class NegativeClickListener implements DialogInterface.OnClickListener {
    final EditCancelDialog dialog;
    NegativeClickListener(final EditCancelDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EventBus.getInstance().post(new EditCancelChoosedEvent(false));
    }
}
