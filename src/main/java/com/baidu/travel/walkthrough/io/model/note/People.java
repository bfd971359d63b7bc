package com.baidu.travel.walkthrough.io.model.note;

import java.io.Serializable;

/**
 * The author of a note.
 */
public class People implements Serializable {
    /**
     * The author's shown name, the only author field kept.
     */
    public String nickname;
}
