/*
 * Turns cancelling the POI list dialog into a click on the site map's close button, reaching the
 * activity through the search listener.
 */
package com.baidu.travel.walkthrough.ui;

import android.content.DialogInterface;

class SiteMapPoiCancelListener implements DialogInterface.OnCancelListener {
	SiteMapSearchListener parent;
	SiteMapPoiCancelListener(SiteMapSearchListener parent)
	{
		this.parent = parent;
	}

	@Override
	public void onCancel(DialogInterface dialog) 
	{
		parent.siteMapActivity.closeButton.performClick();	
	}
}
