/*
 * Holds a text with a back behavior and a menu behavior, all fixed at construction. The only
 * constructor leaves extra null, and toString joins the other three with commas.
 */
package com.baidu.travel.walkthrough.ui.events;

public class ActionBundle {
	public final String text;
	public final BackBehavior backAction;
	public final MenuBehavior menuAction;

	public final String extra;

	public ActionBundle(String text, BackBehavior back, MenuBehavior menu) {
		this.text = text;
		this.backAction = back;
		this.menuAction = menu;
		this.extra = null;
	}

	@Override
	public String toString() {
		return text + "," + backAction + "," + menuAction;
	}
}
