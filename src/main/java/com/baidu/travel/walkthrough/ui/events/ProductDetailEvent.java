package com.baidu.travel.walkthrough.ui.events;

/**
 * 
 * 产品包详情页
 * 
 */
public class ProductDetailEvent {

}
