package com.baidu.travel.walkthrough.ui.events;

/**
 * Asks to open the terms of use.
 */
public class RulesEvent {
}
