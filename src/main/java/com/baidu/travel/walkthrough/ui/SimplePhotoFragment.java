/*
 * Shows a single map picture whose asset path comes from a SubwayModel loaded from the data source
 * in the arguments. onCreate reads the path and onViewCreated finds the ImageView.
 * onActivityCreated runs after both and starts the image load only when both are present.
 */
package com.baidu.travel.walkthrough.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.travel.walkthrough.germany.R;
import com.baidu.travel.walkthrough.io.DataLoader;
import com.baidu.travel.walkthrough.io.model.SubwayModel;
import com.baidu.travel.walkthrough.util.AppLauncher;
import com.baidu.travel.walkthrough.util.image.ImageRequest;
import com.baidu.travel.walkthrough.util.image.ImageScaleType;

/**
 * 地铁线路
 */
public class SimplePhotoFragment extends Fragment {

	public static SimplePhotoFragment newInstance(String dataSource) {
		SimplePhotoFragment fragment = new SimplePhotoFragment();
		Bundle args = new Bundle();
		args.putString("datasource", dataSource);
		fragment.setArguments(args);
		return fragment;
	}
	
	private String mapPath;
	private ImageView mapImage;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// If no data source was given, mapPath stays null; if loading failed, it is empty. In
		// either case nothing is loaded and the image stays blank.
		if (!TextUtils.isEmpty(mapPath) && mapImage != null) {
            // The requested size is twice the screen in each direction, for example 2160 by 3840
            // on a 1080 by 1920 screen.
            ImageRequest request = new ImageRequest("asset:" + DataLoader.attachPath(mapPath), 
                    AppLauncher.getScreenWidth(getActivity()) * 2,
                    AppLauncher.getScreenHeight(getActivity()) * 2,  
                    ImageScaleType.NORMAL);
            
            ((BaseFragmentActivity) getActivity()).getImageLoader().load(request, mapImage, -1, -1);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			String dataSource = bundle.getString("datasource");
			if (!TextUtils.isEmpty(dataSource)) {
				SubwayModel model = DataLoader.loadModelOfClass(dataSource, getActivity().getAssets(),
						SubwayModel.class);
				if(model != null){
					mapPath = model.MapPath;
				} else {
					// A failed load stores an empty path, which onActivityCreated treats the same
					// as having no path.
					mapPath = "";
				}
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_simple_photo, null);
	}
	
	@Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mapImage = (ImageView) view.findViewById(R.id.image);
    }
}
