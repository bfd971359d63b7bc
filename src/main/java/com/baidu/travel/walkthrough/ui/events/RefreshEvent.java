package com.baidu.travel.walkthrough.ui.events;

/**
 * 更新
 * 
 */
public class RefreshEvent {
}
