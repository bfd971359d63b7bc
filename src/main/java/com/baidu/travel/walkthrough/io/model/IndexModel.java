/*
 * Pairs a type name with a main page value; the no-arg constructor gives empty strings, and
 * toString joins both with a comma.
 */
package com.baidu.travel.walkthrough.io.model;

public class IndexModel {

    public final String TypeName;
    public final String MainPage;

    public IndexModel() {
        this.TypeName = "";
        this.MainPage = "";
    }

    public IndexModel(String typeName, String mainPage) {
        this.TypeName = typeName;
        this.MainPage = mainPage;
    }

    @Override
    public String toString() {
        return new StringBuilder().append(TypeName).append(",").append(MainPage).toString();
    }
}
