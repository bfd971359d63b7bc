/*
 * Fetches a WeatherModel in the background through WeatherRequest for a fixed URL, keeps the last
 * result, and delivers results only while the loader is started.
 */
package com.baidu.travel.walkthrough.ui;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.baidu.travel.walkthrough.io.model.WeatherModel;
import com.baidu.travel.walkthrough.io.request.WeatherRequest;

class WeatherLoader extends AsyncTaskLoader<WeatherModel> {
    String url;
    WeatherModel weatherModel;

    public WeatherLoader(Context context, String url) {
        super(context);
        this.url = url;
    }

    public WeatherModel loadWeather() {
        System.out.println("WeatherFragment.WeatherLoader.loadInBackground()");
        weatherModel = new WeatherRequest(url).execute();
        return weatherModel;
    }

    public void deliverIfStarted(WeatherModel data) {
        System.out.println("WeatherFragment.WeatherLoader.deliverResult()");
        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    public void deliverResult(WeatherModel data) {
        deliverIfStarted(data);
    }

    @Override
    public WeatherModel loadInBackground() {
        return loadWeather();
    }

    @Override
    protected void onStartLoading() {
        System.out.println("WeatherFragment.WeatherLoader.onStartLoading()");
        // Only a cached model is delivered on start; this method starts no background load itself.
        if (this.weatherModel != null) {
            deliverIfStarted(this.weatherModel);
        }
    }
}
