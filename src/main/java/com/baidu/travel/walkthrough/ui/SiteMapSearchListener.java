/*
 * Receives map search callbacks and writes their outcome into the shared SiteMapActivity. POI
 * results fill its poiList and open a pick-list dialog, while walking, driving and transit results
 * build a route overlay on its map view. Each callback first removes a pending handler message:
 * 1000 for POI results, 1001 for route results. On failure the activity drops back to state 1 and
 * shows its failure message, but only if it is still in the state that expects that result. The
 * dialog listeners created here reach back to the activity through the siteMapActivity field.
 */
package com.baidu.travel.walkthrough.ui;

import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;
import com.baidu.travel.walkthrough.util.DialogUtils;
import com.baidu.travel.walkthrough.util.MapSearchListener;
import com.baidu.travel.walkthrough.util.RouteOverlay;
import com.baidu.travel.walkthrough.util.TransitOverlay;

class SiteMapSearchListener extends MapSearchListener {

	final SiteMapActivity siteMapActivity;
	SiteMapSearchListener(final SiteMapActivity siteMapActivity)
	{
	    this.siteMapActivity = siteMapActivity;
	}
	
    @Override
    public void onGetDrivingRouteResult(MKDrivingRouteResult result, int error) {
        // Removing message 1001 first keeps it from being delivered once any route result has
        // arrived, whether good or bad.
        siteMapActivity.handler.removeMessages(1001);
        // Any error code, missing result, or missing first plan or first route counts as failure;
        // only plan 0, route 0 is ever used.
        if (error != 0 || result == null || result.getPlan(0) == null || result.getPlan(0).getRoute(0) == null) {
            // A result that arrives after the activity has left state 5 changes no state and shows
            // no message.
            if (siteMapActivity.state == 5) {
                siteMapActivity.setState(1);
                DialogUtils.showMessage(siteMapActivity, siteMapActivity.failureMessage);
            }
            return;
        }
        
        // The overlay is built even when state is no longer 5; only the state change depends on
        // it.
        siteMapActivity.drivingOverlay = new RouteOverlay(siteMapActivity, siteMapActivity.mapView, siteMapActivity.routeStartMarker, siteMapActivity.routeEndMarker);
        siteMapActivity.drivingOverlay.setData(result.getPlan(0).getRoute(0));
        if (siteMapActivity.state == 5) {
        	siteMapActivity.setState(6);
        }
    }

    @Override
    public void onGetPoiResult(MKPoiResult result, int type, int error) {
        siteMapActivity.handler.removeMessages(1000);
        // An empty POI list is treated like an error, so the dialog is never opened with zero
        // rows.
        if (error != 0 || result == null || result.getAllPoi() == null || result.getAllPoi().size() == 0) {
            if (siteMapActivity.state == 3) {
            	siteMapActivity.setState(1);
                DialogUtils.showMessage(siteMapActivity, siteMapActivity.failureMessage);
            }
            return;
        }

        // poiList is shared with SiteMapPoiClickListener, which indexes it by the tapped row; a
        // tap on row 2, for example, picks poiList.get(2).
        siteMapActivity.poiList = result.getAllPoi();
        String[] list = new String[siteMapActivity.poiList.size()];
        for (int i = 0; i < list.length; i++) {
            list[i] = siteMapActivity.poiList.get(i).name;
        }
        String title = siteMapActivity.poiDialogTitle;
        // Dismissing a dialog that is still open keeps only one list dialog on screen when a new
        // result arrives.
        if (siteMapActivity.poiDialog != null && siteMapActivity.poiDialog.isShowing()) {
            siteMapActivity.poiDialog.dismiss();
        }
        siteMapActivity.poiDialog = DialogUtils.showListDialog(siteMapActivity, title, list, new SiteMapPoiClickListener(this));
        // Cancelling the dialog clicks the activity's close button through
        // SiteMapPoiCancelListener.
        siteMapActivity.poiDialog.setOnCancelListener(new SiteMapPoiCancelListener(this));
        // The dialog is shown in any state, but the move to state 4 happens only from state 3.
        if (siteMapActivity.state == 3) {
            siteMapActivity.setState(4);
        }
    }

    @Override
    public void onGetTransitRouteResult(MKTransitRouteResult result, int error) {
        siteMapActivity.handler.removeMessages(1001);
        // Transit results are checked only for a first plan, because TransitOverlay receives the
        // whole plan rather than a single route.
        if (error != 0 || result == null || result.getPlan(0) == null) {
            if (siteMapActivity.state == 5) {
            	siteMapActivity.setState(1);
                DialogUtils.showMessage(siteMapActivity, siteMapActivity.failureMessage);
            }
            return;
        }
        siteMapActivity.transitOverlay = new TransitOverlay(siteMapActivity, siteMapActivity.mapView, siteMapActivity.routeStartMarker, siteMapActivity.routeEndMarker);
        siteMapActivity.transitOverlay.setData(result.getPlan(0));
        if (siteMapActivity.state == 5) {
        	siteMapActivity.setState(6);
        }
    }

    @Override
    public void onGetWalkingRouteResult(MKWalkingRouteResult result, int error) {
        siteMapActivity.handler.removeMessages(1001);
        if (error != 0 || result == null || result.getPlan(0) == null || result.getPlan(0).getRoute(0) == null) {
            if (siteMapActivity.state == 5) {
            	siteMapActivity.setState(1);
                DialogUtils.showMessage(siteMapActivity, siteMapActivity.failureMessage);
            }
            return;
        }
        siteMapActivity.walkingOverlay = new RouteOverlay(siteMapActivity, siteMapActivity.mapView, siteMapActivity.routeStartMarker, siteMapActivity.routeEndMarker);
        siteMapActivity.walkingOverlay.setData(result.getPlan(0).getRoute(0));
        if (siteMapActivity.state == 5) {
        	siteMapActivity.setState(6);
        }
    }
}
