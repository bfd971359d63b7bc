package com.baidu.travel.walkthrough.ui.events;

/**
 * Asks to open the favorites of the current city.
 */
public class ShowFavoritesEvent {
}
