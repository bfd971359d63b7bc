/*
 * Renders the entries of the fragment's listModel through the fragment's current renderer: a view
 * is created only when there is none to recycle, and every row is bound with the activity's image
 * loader.
 */
package com.baidu.travel.walkthrough.ui.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.baidu.travel.walkthrough.io.model.CommonListEntry;
import com.baidu.travel.walkthrough.ui.BaseFragmentActivity;

class CommonListAdapter extends ArrayAdapter<CommonListEntry> {
	final CommonListFragment listFragment;
	
	@SuppressWarnings("unchecked")
	public CommonListAdapter(CommonListFragment fragment) {
		// The layout id is -1 because views come from the renderer and not from a layout resource.
		super(fragment.getActivity(), -1, 
				fragment.listModel.getList());
		listFragment = fragment;
	}
        @Override
	public View getView(int position, View convertView, ViewGroup parent) {
        	// Resources and the activity come from the fragment, so a detached fragment gets a
        	// blank view.
        	if (!listFragment.isAdded()) {
        		return new View(getContext());
        	}
        	View v = null;
            if (convertView == null) {
            	v = listFragment.renderer.createView(listFragment.getResources(), 
                        LayoutInflater.from(getContext()), parent);
            } else {
            	v = convertView;
            }
            CommonListEntry data = getItem(position);
            listFragment.renderer.bindView(listFragment.getResources(), v, data, position, 
                		((BaseFragmentActivity) listFragment.getActivity()).getImageLoader());            
           return v;
        }
    }
