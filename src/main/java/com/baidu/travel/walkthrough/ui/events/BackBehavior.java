/*
 * Ways back can behave, stored in ActionBundle.backAction.
 */
package com.baidu.travel.walkthrough.ui.events;

public enum BackBehavior {
	NONE, UNCHANGE, LIST_BACK, COVER_BACK
}
