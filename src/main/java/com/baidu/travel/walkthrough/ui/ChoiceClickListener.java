/*
 * Dialog choice listener that looks up the tapped index in the items array and hands that string
 * to the owning dialog's shareThirdApp.
 */
package com.baidu.travel.walkthrough.ui;

import android.content.DialogInterface;

class ChoiceClickListener implements DialogInterface.OnClickListener {
    
    final String[] items;
    final PhoneCallDialog outer;

    ChoiceClickListener(PhoneCallDialog outer, String[] items) {
        super();
        this.outer = outer;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        outer.shareThirdApp(items[which]);
    }
}
