/*
 * Loads a CommonListModelWithSuggestion from the app's assets at the given path and returns its
 * Infolist, or null when loading produced no model.
 */
package com.baidu.travel.walkthrough.io.model;

import android.content.Context;

import com.baidu.travel.walkthrough.io.DataLoader;

import java.util.List;

public class NearbyPlaceSet {
    
    public static List<CommonListModelWithSuggestion.CommonListEntryWithSuggestion> getPlaces(Context context, String path) {
        CommonListModelWithSuggestion model = DataLoader.loadModelOfClass(path, context.getAssets(), CommonListModelWithSuggestion.class);
        
        if (model == null) {
            return null;
        }

        return model.Infolist;
    }
}
