/*
 * Ways the menu can behave, stored in ActionBundle.menuAction.
 */
package com.baidu.travel.walkthrough.ui.events;

public enum MenuBehavior {
	NONE, UNCHANGE, MENU, LOCATE, SETTING, BUTTON
}
