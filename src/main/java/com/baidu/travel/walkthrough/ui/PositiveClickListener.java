/*
 * Handles the positive button of EditCancelDialog by posting an EditCancelChoosedEvent carrying
 * true on the shared EventBus. The negative button's listener posts the same event carrying false.
 */
package com.baidu.travel.walkthrough.ui;

import android.content.DialogInterface;

import com.baidu.travel.walkthrough.ui.events.EditCancelChoosedEvent;
import com.baidu.travel.walkthrough.util.EventBus;

class PositiveClickListener implements DialogInterface.OnClickListener {
    final EditCancelDialog dialog;
    PositiveClickListener(final EditCancelDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EventBus.getInstance().post(new EditCancelChoosedEvent(true));
    }
}
