package com.baidu.travel.walkthrough.io.model;

/**
 * A list of travel notes with their authors and dates.
 */
public class NoteListModel extends AbsBaseListModel<NoteListModel.NoteListEntry> {

    public static class NoteListEntry extends CommonListEntry {
        /**
         * Both are kept as text and never parsed.
         */
        public String Time;
        public String UserName;
    }
}
