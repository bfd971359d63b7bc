package com.baidu.travel.walkthrough.io.model.note;

import com.baidu.travel.walkthrough.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A travel note: how long the trip took (time in days "d", weeks "w" or months "m"), the places on
 * its route, its posts and the catalogue that titles the posts that start a chapter.
 */
public class Note extends Journal {
    public String timeUnitType;
    public int time;
    public String[] route;
    public List<Catalogue> catalogues = new ArrayList<Catalogue>();
    public List<NotesPost> posts = new ArrayList<NotesPost>();

    public static class Catalogue implements Serializable {

        public String pid;
        public String title;
    }

    public String getRoute() {
        return StringUtils.join(route, " - ");
    }

    /**
     * The catalogue entries by the id of the post that each one titles.
     */
    public Map<String, Catalogue> getCatalogueMap() {
        Map<String, Catalogue> map = new HashMap<String, Catalogue>();
        for (Catalogue catalogue : catalogues) {
            // A later entry with the same pid replaces an earlier one. A null pid is a valid
            // HashMap key.
            map.put(catalogue.pid, catalogue);
        }
        return map;
    }

    /**
     * The cells of all posts in order, each marked with its post's id.
     */
    public List<NotesPost.PostCell> getPostCells() {
        List<NotesPost.PostCell> cells = new ArrayList<NotesPost.PostCell>();
        for (NotesPost post : posts) {
            for (NotesPost.PostCell cell : post.cells) {
                // This writes into the post's own cells, not copies, so the posts change too.
                // PostCellAdapter compares this pid to find where each post starts.
                cell.pid = post.pid;
                cells.add(cell);
            }
        }
        return cells;
    }
}
