package com.baidu.travel.walkthrough.io.model.note;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One post of a note, made of cells of text and pictures.
 */
public class NotesPost implements Serializable {
    public String pid;
    public List<PostCell> cells = new ArrayList<PostCell>();

    /**
     * type is "text" (content) or "image" (picUrl); pid is the post the cell belongs to.
     */
    public static class PostCell implements Serializable {

        /**
         * Set by Note.getPostCells from the enclosing post's pid, so rely on it only after that
         * call.
         */
        public String pid;
        public String type;
        public String content;
        public String picUrl;
    }
}
