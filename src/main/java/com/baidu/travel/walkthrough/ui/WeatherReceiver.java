/*
 * Reacts to connectivity broadcasts for WeatherFragment while its weather data is missing: with a
 * network it hides the error, shows progress and forces loader 0 to fetch again; without one it
 * shows the error.
 */
package com.baidu.travel.walkthrough.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.Loader;
import android.view.View;

import com.baidu.network.NetworkUtils;
import com.baidu.travel.walkthrough.io.model.WeatherModel;

class WeatherReceiver extends BroadcastReceiver {

    final WeatherFragment weatherFragment;

    WeatherReceiver(WeatherFragment weatherFragment) {
        this.weatherFragment = weatherFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        System.out.println("WeatherFragment.onReceive()");

        // There is nothing to do once data is present.
        if (!weatherFragment.isDataMissing()) {
            return;
        }

        // These views are null until the fragment's view is created, so early broadcasts are
        // ignored.
        if (weatherFragment.errorMessage == null || weatherFragment.progressBar == null) {
            return;
        }

        if (NetworkUtils.isNetworkConnected(weatherFragment.getActivity())) {

            if (weatherFragment.errorMessage != null) {
                weatherFragment.errorMessage.setVisibility(View.GONE);
            }

            if (weatherFragment.progressBar != null) {
                weatherFragment.progressBar.setVisibility(View.VISIBLE);
            }

            // Id 0 matches the loader the fragment starts; it is null when that loader was never
            // started, and then only the views change.
            Loader<WeatherModel> loader = weatherFragment.getLoaderManager().getLoader(0);

            if (loader != null) {
                loader.forceLoad();
            }
        } else {
            weatherFragment.progressBar.setVisibility(View.GONE);
            weatherFragment.errorMessage.setVisibility(View.VISIBLE);
        }
    }
}
