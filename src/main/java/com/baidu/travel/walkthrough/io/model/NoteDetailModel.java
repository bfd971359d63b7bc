package com.baidu.travel.walkthrough.io.model;

import com.baidu.travel.walkthrough.io.model.note.Note;

/**
 * A travel note's detail file.
 */
public class NoteDetailModel extends Note {
    /**
     * This is the only field added to Note: the page type's name.
     */
    public String TypeName;
}
