/*
 * Declares no fields or methods, so an instance holds no data.
 */
package com.baidu.travel.walkthrough.ui.events;

public class NavigationEvent {
}
