/*
 * Translates between page titles and PageType values through two maps that the static block fills
 * once at class load. getPageType reads nameToType directly, getPageName searches it in reverse,
 * and getShortName reads typeToName, which holds shorter labels for some types; every lookup
 * returns null for an unknown or null input.
 */
package com.baidu.travel.walkthrough;

import java.util.HashMap;
import java.util.Map;

public class PageTypeLookup {
	
	private final static Map<String, PageType> nameToType = new HashMap<String, PageType>();
	private final static Map<PageType, String> typeToName = new HashMap<PageType, String>();
	static {
		// Each of the 56 PageType values gets exactly one title here, so getPageName finds a title
		// for any non-null type; a new type without an entry gets null from both directions.
		nameToType.put("国家", PageType.COUNTRY);
		nameToType.put("城市攻略", PageType.CITY);
		nameToType.put("城市攻略详情", PageType.CITY_DETAIL);
		nameToType.put("景点", PageType.SCENE);
		nameToType.put("游记", PageType.NOTE);
		nameToType.put("路线", PageType.ROUTE);
		nameToType.put("国家路线", PageType.COUNTRY_ROUTE);
		nameToType.put("更多", PageType.MORE);
		nameToType.put("收藏", PageType.FAVORITES);
		nameToType.put("国家收藏", PageType.COUNTRY_FAVORITES);
		nameToType.put("签证信息", PageType.VISA);
		nameToType.put("国家概览", PageType.COUNTRY_OVERVIEW);
		
		nameToType.put("城市简介", PageType.CITY_INTRO);
		
		nameToType.put("美食", PageType.FOOD);
		// Sub-section keys join the section and item with a space, hyphen and space, and a lookup
		// must match that spacing exactly.
		nameToType.put("美食 - 特色小吃", PageType.SNACK);
		nameToType.put("美食 - 推荐餐馆", PageType.RESTAURANT);
		
		nameToType.put("购物", PageType.SHOPPING);
		nameToType.put("购物 - 购物点推荐", PageType.MARKET);
		nameToType.put("购物 - 当地特产", PageType.SPECIALTY);
		nameToType.put("购物 - 购物攻略", PageType.SHOPPING_GUIDE);
		
		nameToType.put("住宿", PageType.ACCOMMODATION);
		nameToType.put("住宿 - 酒店推荐", PageType.HOTEL);
		nameToType.put("住宿 - 住宿攻略", PageType.ACCOMMODATION_GUIDE);
		
		nameToType.put("交通", PageType.TRAFFIC);
		nameToType.put("交通 - 到达与离开", PageType.REACHANDLEAVE);
		nameToType.put("交通 - 当地交通", PageType.LOCAL_TRAFFIC);
		nameToType.put("交通 - 地铁", PageType.SUBWAY);
		nameToType.put("国家交通", PageType.COUNTRY_TRIFFIC);
		nameToType.put("国家交通 - 到达离开", PageType.COUNTRY_REACHANDLEAVE);
		nameToType.put("国家交通 - 市内交通", PageType.CITY_TRAFFIC);
		nameToType.put("国家交通 - 城际交通", PageType.INTER_CITY_TRAFFIC);
		
		nameToType.put("小贴士", PageType.TIPS);
		nameToType.put("特色活动", PageType.ACTIVITY);
		nameToType.put("文化周边", PageType.ARTS);
		nameToType.put("城市导览", PageType.CITYGUIDE);
		nameToType.put("服务电话", PageType.PHONE);
		nameToType.put("温馨提示", PageType.WARM_TIPS);
        nameToType.put("天气", PageType.WEATHER);
		nameToType.put("有问必答", PageType.QUESTION);
		nameToType.put("必备物品", PageType.GOODSLIST);
		nameToType.put("最佳旅行时间", PageType.BESTTIME);
		nameToType.put("出入境", PageType.IMMIGRATION);
		
		nameToType.put("国家小贴士", PageType.COUNTRY_TIPS);
		nameToType.put("气候与穿着", PageType.CLIMATE);
		nameToType.put("安全", PageType.SAFE);
		nameToType.put("出行必读", PageType.REQUIRED_READING);
		nameToType.put("省钱秘笈", PageType.MONEY_SAVING_TIPS);
		
		nameToType.put("景点详情", PageType.SCENE_DETAIL);
		nameToType.put("餐馆详情", PageType.RESTAURANT_DETAIL);
		nameToType.put("住宿详情", PageType.HOTEL_DETAIL);
		nameToType.put("购物点详情", PageType.SHOPPING_DETAIL);
		nameToType.put("游记详情", PageType.NOTE_DETAIL);
		nameToType.put("路线详情", PageType.ROUTE_DETAIL);
		nameToType.put("国家路线详情", PageType.COUNTRY_ROUTE_DETAIL);
		nameToType.put("购物攻略详情", PageType.SHOPPING_GUIDE_DETAIL);
		nameToType.put("住宿攻略详情", PageType.ACCOMMODATION_GUIDE_DETAIL);
		
		// Only these fourteen types have short labels, and REACHANDLEAVE and COUNTRY_REACHANDLEAVE
		// share one, so this map cannot be turned back into a unique lookup.
		typeToName.put(PageType.SNACK, "小吃");
		typeToName.put(PageType.RESTAURANT, "餐馆");
		typeToName.put(PageType.MARKET, "购物点");
		typeToName.put(PageType.SPECIALTY, "特产");
		typeToName.put(PageType.SHOPPING_GUIDE, "攻略");
		typeToName.put(PageType.REACHANDLEAVE, "到达");
		typeToName.put(PageType.LOCAL_TRAFFIC, "当地交通");
		typeToName.put(PageType.SUBWAY, "地铁");
		typeToName.put(PageType.COUNTRY_REACHANDLEAVE, "到达");
		typeToName.put(PageType.CITY_TRAFFIC, "市内交通");
		typeToName.put(PageType.INTER_CITY_TRAFFIC, "城际交通");
		typeToName.put(PageType.SCENE, "景点");
		typeToName.put(PageType.HOTEL, "酒店推荐");
		typeToName.put(PageType.ACCOMMODATION_GUIDE, "住宿攻略");
	}
	
	public static PageType getPageType(String pageName) {
		// HashMap lookup on the exact string; HashMap accepts a null key, so null gives null
		// rather than an exception.
		return nameToType.get(pageName);
	}
	
	public static String getPageName(PageType type) {
		if (type != null) {
			// Linear scan comparing enum constants by identity, at most 56 checks; since each type
			// has one title, the key order of the HashMap does not change the answer.
			for (String name : nameToType.keySet()) {
				if (nameToType.get(name) == type) {
					return name;
				}
			}
		}
		return null;
	}
	
	public static String getShortName(PageType type) {
		// A type outside the fourteen labelled ones, such as COUNTRY, yields null rather than its
		// full title.
		return type == null ? null : typeToName.get(type);
	}
}
