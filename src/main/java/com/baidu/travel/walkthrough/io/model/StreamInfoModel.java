package com.baidu.travel.walkthrough.io.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A reading page in sections; each section has a title and cells of text, pictures and phones.
 */
public class StreamInfoModel {
    public String TypeName;
    public List<Info> Infos = new ArrayList<Info>();

    public static class Info {
        public String Title;
        public List<Streamer> Contents = new ArrayList<Streamer>();
    }

    /**
     * dataType is Title, SubTitle, Text, Image (text is then a picture path) or Phone.
     */
    public static class Streamer {
        public String dataType;
        public String text;

        public Streamer() {
        }

        public Streamer(String dataType, String text) {
            this.dataType = dataType;
            this.text = text;
        }
    }

    /**
     * The cells of every section, each section led by its title cell.
     */
    public List<Streamer> getCombinedList() {
        List<Streamer> list = new ArrayList<Streamer>();
        for (Info info : Infos) {
            // A made-up Title cell leads each section. For example, 2 sections of 3 cells give 8
            // cells.
            list.add(new Streamer("Title", info.Title));
            // The section's own cell objects are added, not copies.
            list.addAll(info.Contents);
        }
        return list;
    }

    /**
     * The cells of every section, without the section titles.
     */
    public List<Streamer> getPlainList() {
        List<Streamer> list = new ArrayList<Streamer>();
        for (Info info : Infos) {
            // Cells keep their section order, so 2 sections of 3 cells give 6.
            list.addAll(info.Contents);
        }
        return list;
    }
}
