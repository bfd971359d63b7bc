package com.baidu.travel.walkthrough.io.model;

/**
 * A list of places with a level, a price and a recommendation mark; MoreUrl opens more places.
 */
public class CommonListModelWithSuggestion
        extends AbsBaseListModel<CommonListModelWithSuggestion.CommonListEntryWithSuggestion> {

    public String MoreUrl;

    public static class CommonListEntryWithSuggestion extends CommonListEntry {
        public String Level;
        public String LevelDesc;
        public String Price;
        /**
         * Kept as text, not a boolean.
         */
        public String Recommend;

        /**
         * Same spellings as CityListModel.City.isPublished: YES, Yes or yes.
         */
        public boolean isRecommend() {
            // The constants come first, so a null Recommend gives false rather than an exception.
            // Any other spelling, such as YeS, also gives false.
            return "YES".equals(Recommend) || "Yes".equals(Recommend) || "yes".equals(Recommend);
        }
    }
}
