/*
 * Keeps each city's favorites as one JSON array in a private preferences file, stored under the
 * city id as key. Every call reads the whole list with Gson, and a call that changes it writes the
 * whole list back with commit, so nothing is held in memory between calls. Membership uses
 * Favorite.equals, which compares name, source and type but not time, so adding the same place
 * again with a new time changes nothing.
 */
package com.baidu.travel.walkthrough.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * The favorites of each city, newest first, kept as JSON in their own preferences file.
 */
public class FavoritesStore {
    private static final String PREFS = "favorites";

    /**
     * All of the city's favorites for type 0, else only those of that type.
     */
    public static LinkedList<Favorite> loadFavorites(Context context, String cityId, int type) {
        // The list is a fresh copy, so the filtering below never touches storage.
        LinkedList<Favorite> favorites = read(context, cityId);
        if (type != 0) {
            for (Iterator<Favorite> it = favorites.iterator(); it.hasNext();) {
                if (it.next().type != type) {
                    it.remove();
                }
            }
        }
        return favorites;
    }

    public static void add(Context context, String cityId, Favorite favorite) {
        LinkedList<Favorite> favorites = read(context, cityId);
        // A duplicate keeps its old position and time; a new favorite goes to the front, which
        // keeps the list newest first.
        if (!favorites.contains(favorite)) {
            favorites.addFirst(favorite);
            write(context, cityId, favorites);
        }
    }

    public static void removeFavorite(Context context, String cityId, Favorite favorite) {
        LinkedList<Favorite> favorites = read(context, cityId);
        // Storage is written only when an equal favorite was found and removed.
        if (favorites.remove(favorite)) {
            write(context, cityId, favorites);
        }
    }

    public static boolean contains(Context context, String cityId, Favorite favorite) {
        return read(context, cityId).contains(favorite);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static LinkedList<Favorite> read(Context context, String cityId) {
        Favorite[] stored = new Gson().fromJson(prefs(context).getString(cityId, null),
                Favorite[].class);
        // A city with no entry gives a null string, which Gson turns into null, so the caller gets
        // an empty list.
        return stored == null ? new LinkedList<Favorite>()
                : new LinkedList<Favorite>(Arrays.asList(stored));
    }

    private static void write(Context context, String cityId, LinkedList<Favorite> favorites) {
        // commit writes synchronously, so a read right after it sees the change.
        prefs(context).edit().putString(cityId, new Gson().toJson(favorites)).commit();
    }
}
