/*
 * Handles a tap on a favorites row's delete button by showing a confirmation dialog. The adapter
 * and row item it holds are read later by DeleteConfirmListener, which performs the removal when
 * the user confirms.
 */
package com.baidu.travel.walkthrough.ui;

import android.view.View;

import com.baidu.travel.walkthrough.germany.R;
import com.baidu.travel.walkthrough.util.DialogUtils;
import com.baidu.travel.walkthrough.util.Favorite;

class DeleteClickListener implements View.OnClickListener {
    final FavoritesAdapter adapter;
    final Favorite item;
    DeleteClickListener(final FavoritesAdapter adapter, final Favorite item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.showConfirmDialog(adapter.fragment.getActivity(),
                adapter.fragment.getString(R.string.favorites_query_delete),
                new DeleteConfirmListener(this), null).show();
    }
}
