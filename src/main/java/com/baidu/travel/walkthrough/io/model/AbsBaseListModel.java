/*
 * Holds a list page's type name and its rows in Infolist. The position getters read a row's
 * DataPath or KeyID straight from Infolist, so any position outside 0 to size minus 1 throws
 * IndexOutOfBoundsException.
 */
package com.baidu.travel.walkthrough.io.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A list page's data file: its TypeName and its rows.
 */
public abstract class AbsBaseListModel<T extends CommonListEntry> {
    public String TypeName;
    public List<T> Infolist = new ArrayList<T>();

    public AbsBaseListModel() {
    }

    public AbsBaseListModel(String typeName) {
        this.TypeName = typeName;
    }

    public List<T> getList() {
        return Infolist;
    }

    public String getItemSource(int position) {
        return Infolist.get(position).DataPath;
    }

    public String getItemId(int position) {
        return Infolist.get(position).KeyID;
    }
}
