/*
 * Runs when the delete confirmation is accepted: asks the fragment to remove the item captured by
 * the originating DeleteClickListener, and the fragment then reloads the list.
 */
package com.baidu.travel.walkthrough.ui;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final DeleteClickListener clickListener;
    DeleteConfirmListener(DeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        clickListener.adapter.fragment.removeFavorite(clickListener.item);
    }
}
