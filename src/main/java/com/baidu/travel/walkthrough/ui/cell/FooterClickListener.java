/*
 * Click handler that opens its stored URL through AppLauncher.openUrl with its stored context. It
 * also holds the SuggestionCell that created it, though onClick does not read that field.
 */
package com.baidu.travel.walkthrough.ui.cell;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import com.baidu.travel.walkthrough.util.AppLauncher;

class FooterClickListener implements OnClickListener {
    final String url;
    final Context context;
    final SuggestionCell owner;

    FooterClickListener(SuggestionCell owner, String url, Context context) {
        this.owner = owner;
        this.url = url;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        AppLauncher.openUrl(url, context);
    }

}
