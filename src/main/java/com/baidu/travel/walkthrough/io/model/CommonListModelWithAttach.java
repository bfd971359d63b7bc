package com.baidu.travel.walkthrough.io.model;

/**
 * A list whose rows link to an attached page, e.g. a snack and the restaurant serving it.
 */
public class CommonListModelWithAttach
        extends AbsBaseListModel<CommonListModelWithAttach.CommonListEntryWithAttach> {

    public static class CommonListEntryWithAttach extends CommonListEntry {
        /**
         * These name the attached page, the data file it opens and its id.
         */
        public String attachName;
        public String attachSource;
        public String attachID;
    }
}
