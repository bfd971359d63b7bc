/*
 * Declares an empty package-private class with no members.
 */
package com.baidu.travel.walkthrough.ui;

class FavoritesPlaceholder {
}
