/*
 * Shows one image in an ImageView, taking its source from the arguments bundle: a String path, an
 * Integer image resource, a Bitmap, or an ImageDescriptor's data string. newInstance packs the
 * source, size and scale name under fixed keys, and onCreate unpacks them. onCreateView inflates
 * the view, wires the click listener and creates the loader, and onActivityCreated runs after it
 * to start the load.
 */
package com.baidu.travel.walkthrough.ui.widget;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.baidu.travel.walkthrough.germany.R;
import com.baidu.travel.walkthrough.util.image.ImageLoader2;
import com.baidu.travel.walkthrough.util.image.ImageRequest;
import com.baidu.travel.walkthrough.util.image.ImageScaleType;

public class ImageFragment extends Fragment {

    private Object data;
    private int imageWidth;
    private int imageHeight;
    private String scaleName;

    private ImageView imageView;
    private ImageLoader2 imageLoader;

    public static ImageFragment newInstance(Object data, int imageWidth, int imageHeight, ScaleType scaleType) {
        ImageFragment f = new ImageFragment();
        Bundle b = new Bundle();
        b.putInt("image_width", imageWidth);
        b.putInt("image_height", imageHeight);
        if (scaleType != null) {
            b.putString("image_scale", scaleType.name());
        }
        // A source of any other type, or null, writes no image_data key, so the fragment later
        // shows nothing.
        if (data instanceof String) {
            b.putString("image_data", (String)data);
        } else if (data instanceof Bitmap) {
            b.putParcelable("image_data", (Bitmap)data);
        } else if (data instanceof Integer) {
            b.putInt("image_data", (Integer)data);
        } else if (data instanceof ImageDescriptor) {
        	// Only the data string becomes image_data, so on restore the descriptor is handled
        	// like a String path.
        	b.putString("image_data", ((ImageDescriptor)data).data);
            b.putString("image_title", ((ImageDescriptor)data).title);
            b.putString("image_desc", ((ImageDescriptor)data).desc);
        }
        f.setArguments(b);
        return f;
    }

    /**
     * Call this only while the view exists, because imageView is dereferenced before the field is
     * cleared.
     */
    public void clearImage() {
        imageView.setImageBitmap(null);
        imageView = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // String and Integer sources load only when both sizes are positive; for example, a width
        // of 0 skips the load.
        if (data instanceof String && imageWidth > 0 && imageHeight > 0) {
            ImageRequest request = new ImageRequest((String)data, imageWidth, imageHeight, ImageScaleType.NORMAL);
            imageLoader.load(request, imageView, -1, -1);
        } else if (data instanceof Integer && imageWidth > 0 && imageHeight > 0) {
            // The Integer is passed in as the loader's default image, together with a null request
            // source.
            ImageRequest request = new ImageRequest(null, imageWidth, imageHeight, ImageScaleType.NORMAL);
            imageLoader.load(request, imageView, (Integer)data, -1);
        } else if (data instanceof Bitmap) {
            imageView.setImageBitmap((Bitmap)data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageWidth = getArguments() != null ? getArguments().getInt("image_width", -1) : -1;
        imageHeight = getArguments() != null ? getArguments().getInt("image_height", -1) : -1;
        // Without a scale argument, scaleName is null, or empty when there are no arguments at
        // all. ScaleType.valueOf then throws in onCreateView, and the scale type set by the layout
        // stays.
        scaleName = getArguments() != null ? getArguments().getString("image_scale") : "";
        if (getArguments() != null) {
            // The source type is recovered by probing String, then int, then Parcelable; an
            // Integer source of -1 reads as absent and falls through to the Parcelable check.
            if (getArguments().getString("image_data") != null) {
                data = getArguments().getString("image_data");
            } else if (getArguments().getInt("image_data", -1) != -1) {
                data = getArguments().getInt("image_data");
            } else if (getArguments().getParcelable("image_data") != null) {
                data = getArguments().getParcelable("image_data");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.image_cell, container, false);
        imageView = (ImageView) v.findViewById(R.id.exclusive_image_cell);
        // The parent fragment gets the clicks if it implements OnClickListener, otherwise the
        // activity does; if neither implements it, no listener is set.
        if (OnClickListener.class.isInstance(getParentFragment())) {
            imageView.setOnClickListener((OnClickListener) getParentFragment());
        } else if (OnClickListener.class.isInstance(getActivity())) {
            imageView.setOnClickListener((OnClickListener) getActivity());
        }
        try {
            ScaleType scaleType = ScaleType.valueOf(scaleName);
            if (scaleType != null) {
                imageView.setScaleType(scaleType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        imageLoader = new ImageLoader2(getActivity());
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the loader made in onCreateView, so each view lifecycle starts with a fresh one.
        imageLoader.clear();
    }
}
