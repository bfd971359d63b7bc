/*
 * Shows today's weather and five following days for one location. onCreate loads a WeatherModel
 * from the asset named by the "datasource" argument; if that model lacks weatherinfo,
 * onActivityCreated starts loader 0 to fetch from the model's WeatherUrl, and onWeatherLoaded
 * adopts the result only while data is still missing. renderData fills the header and inflates
 * five day stubs, or shows the error message when data is missing. WeatherReceiver is registered
 * for connectivity changes from onActivityCreated until onDestroy and forces the loader to run
 * again when the network returns while data is still missing.
 */
package com.baidu.travel.walkthrough.ui;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.travel.walkthrough.germany.R;
import com.baidu.travel.walkthrough.io.DataLoader;
import com.baidu.travel.walkthrough.io.model.WeatherModel;
import com.baidu.travel.walkthrough.io.model.WeatherModel.WeatherType;
import com.baidu.travel.walkthrough.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WeatherFragment extends Fragment implements LoaderCallbacks {

    /**
     * Not null after onCreate; a null weatherinfo is what marks the data as missing.
     */
    private WeatherModel weatherModel;

    private SimpleDateFormat dateFormat;

    private ImageView weatherIcon;
    private TextView tempView;
    private TextView descView;
    private TextView dayView;
    /**
     * Package-visible because WeatherReceiver toggles these two views directly.
     */
    View progressBar;
    View errorMessage;

    /**
     * One stub for each following day, day 1 through 5; cleared when the view is destroyed.
     */
    private ViewStub[] dayStubs;

    public static WeatherFragment newInstance(String datasource) {
        WeatherFragment f = new WeatherFragment();

        Bundle args = new Bundle();
        args.putString("datasource", datasource);
        f.setArguments(args);

        return f;
    }

    /**
     * The date is today plus dayAfter days; the icon level is the weather type value plus one, so
     * type 0 gives level 1. An empty temperature shows "NA".
     */
    private void renderDay(View dayView, String temp, String weatherDesc, int dayAfter) {
        Date date = DateUtils.dateAfterDays(dayAfter);

        ((TextView) dayView.findViewById(R.id.weather_day_in_week)).setText
            (DateUtils.dayOfWeek(date));
        ((TextView) dayView.findViewById(R.id.weather_day_in_year)).setText
            (dateFormat.format(date));

        ((ImageView) dayView.findViewById(R.id.weather_cell_icon)).setImageLevel
            (WeatherType.getTypeIntValue(weatherDesc) + 1);
        ((TextView) dayView.findViewById(R.id.weather_desc_in_day)).setText
            (weatherDesc);
        ((TextView) dayView.findViewById(R.id.weather_temp_in_day)).setText(TextUtils
                .isEmpty(temp) ? "NA" : temp);
    }

    final boolean isDataMissing() {
        return weatherModel == null || weatherModel.weatherinfo == null;
    }

    private void renderData() {
        System.out.println("WeatherFragment.renderData()");

        if (weatherModel != null && weatherModel.weatherinfo != null) {
            String[] temps = weatherModel.weatherinfo.getTemps();
            // Slot 0 is today and slots 1 to 5 are the following days.
            String[] descs = new String[6];
            String[] ids = new String[6];

            // With fchh "18" the temperatures come as pairs per day after the first one
            if ("18".equals(weatherModel.weatherinfo.fchh)) {
                // Temps {"t0", "t1", "t2", ...} give descs "t0", "t1~t2", "t3~t4" and so on, with
                // icons taken from every second title starting at img_title2.
                descs[0] = temps[0];
                descs[1] = temps[1] + "~" + temps[2];
                descs[2] = temps[3] + "~" + temps[4];
                descs[3] = temps[5] + "~" + temps[6];
                descs[4] = temps[7] + "~" + temps[8];
                descs[5] = temps[9] + "~" + temps[10];

                ids[0] = weatherModel.weatherinfo.img_title1;
                ids[1] = weatherModel.weatherinfo.img_title2;
                ids[2] = weatherModel.weatherinfo.img_title4;
                ids[3] = weatherModel.weatherinfo.img_title6;
                ids[4] = weatherModel.weatherinfo.img_title8;
                ids[5] = weatherModel.weatherinfo.img_title10;
            } else {
                // Otherwise each day has its own temperature field and the icons come from the
                // odd-numbered titles.
                descs[0] = weatherModel.weatherinfo.temp1;
                descs[1] = weatherModel.weatherinfo.temp2;
                descs[2] = weatherModel.weatherinfo.temp3;
                descs[3] = weatherModel.weatherinfo.temp4;
                descs[4] = weatherModel.weatherinfo.temp5;
                descs[5] = weatherModel.weatherinfo.temp6;

                ids[0] = weatherModel.weatherinfo.img_title1;
                ids[1] = weatherModel.weatherinfo.img_title3;
                ids[2] = weatherModel.weatherinfo.img_title5;
                ids[3] = weatherModel.weatherinfo.img_title7;
                ids[4] = weatherModel.weatherinfo.img_title9;
                ids[5] = weatherModel.weatherinfo.img_title11;
            }

            // The header icon uses img_title1, the same title that fills ids[0].
            weatherIcon.setImageLevel(WeatherType.getTypeIntValue(weatherModel.weatherinfo.img_title1) + 1);
            tempView.setText(TextUtils.isEmpty(descs[0]) ? "NA" : descs[0]);
            descView.setText(ids[0]);
            dayView.setText(dateFormat.format(new Date()));

            progressBar.setVisibility(View.GONE);
            errorMessage.setVisibility(View.GONE);

            // Stub i - 1 receives slot i with dayAfter i, so stub 0 shows slot 1.
            for (int i = 1; i < 6; i++) {
                renderDay(dayStubs[i - 1].inflate(), descs[i], ids[i], i);
            }
        } else {
            progressBar.setVisibility(View.GONE);
            errorMessage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Loader<WeatherModel> onCreateLoader(int id, Bundle args) {
        System.out.println("WeatherFragment.onCreateLoader()");
        // weatherModel is non-null here because onCreate always sets it; the URL comes from the
        // asset model when one loaded.
        return new WeatherLoader(getActivity(), weatherModel.WeatherUrl);
    }

    public void onWeatherLoaded(Loader<WeatherModel> loader, WeatherModel data) {
        System.out.println("WeatherFragment.onLoadFinished()");

        // A result arriving after data is present is dropped; a null result leaves data missing
        // and renderData shows the error.
        if (isDataMissing()) {
            weatherModel = data;
            renderData();
        }
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        System.out.println("WeatherFragment.onActivityCreated()");

        // No loader starts when the asset already supplied weatherinfo.
        if (isDataMissing()) {
            getLoaderManager().initLoader(0, null, this);
        }

        getActivity().registerReceiver(connectivityReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // While data is still missing this hides the progress bar and shows the error message
        // until a result arrives.
        renderData();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        System.out.println("WeatherFragment.onCreate()");

        super.onCreate(savedInstanceState);

        // The date pattern comes from a string resource and uses the default locale.
        dateFormat = new SimpleDateFormat(getString(R.string.weather_day_in_year));

        // A model already held by this instance is kept.
        if (weatherModel == null) {
            weatherModel = new WeatherModel();
        }

        if (weatherModel.weatherinfo == null) {
            if (getArguments() != null) {
                String datasource = getArguments().getString("datasource");

                if (!TextUtils.isEmpty(datasource)) {
                    WeatherModel model = DataLoader.loadModelOfClass
                        (datasource, getActivity().getAssets(), WeatherModel.class);

                    if (model != null) {
                        weatherModel = model;
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        System.out.println("WeatherFragment.onCreateView()");

        return inflater.inflate(R.layout.fragment_weather, null);
    }

    /**
     * Built with the fragment, so each fragment instance registers its own receiver.
     */
    private BroadcastReceiver connectivityReceiver = new WeatherReceiver(this);

    @Override
    public void onDestroy() {
        System.out.println("WeatherFragment.onDestroy()");

        // Pairs with the registration made in onActivityCreated.
        getActivity().unregisterReceiver(connectivityReceiver);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        System.out.println("WeatherFragment.onDestroyView()");
        super.onDestroyView();
        dayStubs = null;
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The untyped callback casts data to WeatherModel before handing it on.
        onWeatherLoaded(loader, (WeatherModel) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        System.out.println("WeatherFragment.onViewCreated()");

        weatherIcon = (ImageView) view.findViewById(R.id.weather_icon);
        tempView = (TextView) view.findViewById(R.id.weather_temp);
        descView = (TextView) view.findViewById(R.id.weather_desc);
        dayView = (TextView) view.findViewById(R.id.weather_day);
        progressBar = view.findViewById(R.id.progress_bar);
        errorMessage = view.findViewById(R.id.msg_error);

        dayStubs = new ViewStub[5];

        dayStubs[0] = (ViewStub) view.findViewById(R.id.stub_day1);
        dayStubs[1] = (ViewStub) view.findViewById(R.id.stub_day2);
        dayStubs[2] = (ViewStub) view.findViewById(R.id.stub_day3);
        dayStubs[3] = (ViewStub) view.findViewById(R.id.stub_day4);
        dayStubs[4] = (ViewStub) view.findViewById(R.id.stub_day5);
    }
}
