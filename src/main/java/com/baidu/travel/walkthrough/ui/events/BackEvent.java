package com.baidu.travel.walkthrough.ui.events;

/**
 * Asks the screen to go back, as its back key does.
 */
public class BackEvent {
}
