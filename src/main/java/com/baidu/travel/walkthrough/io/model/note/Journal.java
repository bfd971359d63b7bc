/*
 * Abstract serializable base for journal entries, holding the fields they share: an integer type
 * code, id, owner, title, start time, deletion and self flags, and favorite and recommendation
 * counts, ids and text.
 */
package com.baidu.travel.walkthrough.io.model.note;

import java.io.Serializable;

public abstract class Journal implements Serializable {

    /**
     * A fixed serialization id lets stored instances be read back as long as the field layout
     * stays compatible.
     */
    private static final long serialVersionUID = -4299415631379592274L;

    public static final int TYPE_NOTES = 0;

    public static final int TYPE_FAVORITE_NOTES = 1;

    public static final int TYPE_MICRO_SUBJECT = 1;

    public static final int TYPE_RECOMMEND_NOTES = 1;

    public static final int TYPE_FAVORITE = 3;

    public static final int TYPE_RECOMMEND_TRAVEL = 4;

    public static final int TYPE_RECOMMEND = 2;

    public int type;

    public String id;

    public People people;

    public String title;

    public long startTime;

    public boolean isdelete;

    public int favoritecount;

    public String favoriteid;

    public boolean isSelf;

    public boolean isRecommended;

    public int recommendCount;

    public String recommendWord;
}
