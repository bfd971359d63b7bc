/*
 * Applies a tapped row of the POI list dialog. The row index picks a POI from the activity's
 * poiList, whose name and point are set on the current route point target, and then the activity
 * is told a point was chosen.
 */
package com.baidu.travel.walkthrough.ui;

import android.content.DialogInterface;

class SiteMapPoiClickListener implements DialogInterface.OnClickListener {
	SiteMapSearchListener parent = null;
	SiteMapPoiClickListener(SiteMapSearchListener parent)
	{
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Guards against a cleared list or an index outside it, for example which = -1, or 5 when
		// the list holds 3 entries; in those cases nothing happens.
		if ((parent.siteMapActivity.poiList != null) && (which >= 0) && (which < parent.siteMapActivity.poiList.size())) {
		    parent.siteMapActivity.setPoint(parent.siteMapActivity.routePointTarget, parent.siteMapActivity.poiList.get(which).name, parent.siteMapActivity.poiList.get(which).pt);
		    parent.siteMapActivity.onRoutePointChosen();
		}
	}
}
