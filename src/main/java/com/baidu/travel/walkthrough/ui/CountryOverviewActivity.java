/*
 * Shows a CountryOverviewFragment for the datasource extra, finishing at once if that extra is
 * empty, and reports pause and resume to Analytics.
 */
package com.baidu.travel.walkthrough.ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.travel.walkthrough.germany.R;
import com.baidu.travel.walkthrough.util.Analytics;

public class CountryOverviewActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_country_overview);
		// Builds the fragment only on first creation, so a restored instance keeps its restored
		// fragment.
		if (savedInstanceState == null) {
			String dataSource = getIntent().getStringExtra("datasource");
			if (TextUtils.isEmpty(dataSource)) {
				finish();
			} else {
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.container,
								CountryOverviewFragment.newInstance(dataSource))
						.commit();
			}
		}
	}
	
	@Override
	protected void onPause() {
		Analytics.onPause(this);
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		Analytics.onResume(this);
		super.onResume();
	}
}
