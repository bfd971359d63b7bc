package com.baidu.travel.walkthrough;

public enum PageType {
	// 国家
	COUNTRY,
	// 城市攻略
	CITY,
	// 城市攻略摘要
	CITY_DETAIL,
	// 景点
	SCENE,
	
	// 美食
	FOOD,
	// 餐馆
	RESTAURANT,
	// 小吃
	SNACK,
	// 购物
	SHOPPING,
	//购物点
	MARKET,
	// 当地特产
	SPECIALTY,
	//购物攻略
	SHOPPING_GUIDE,
	// 住宿
	ACCOMMODATION,
	// 酒店
	HOTEL,
	//住宿攻略
	ACCOMMODATION_GUIDE,
	
	// 游记
	NOTE,
	
	// 路线
	ROUTE,
	// 国家路线
	COUNTRY_ROUTE,
	
	// 城市简介
	CITY_INTRO,
	
	// 交通 
	TRAFFIC,
	// 城市到达和离开
	REACHANDLEAVE,
	// 当地交通
	LOCAL_TRAFFIC,
	// 地铁
	SUBWAY,
	//国家交通
	COUNTRY_TRIFFIC,
	//国家 - 市内交通
	CITY_TRAFFIC,
	//国家 - 城际交通
	INTER_CITY_TRAFFIC,
	// 国家到达和离开
	COUNTRY_REACHANDLEAVE,
	
	// 小贴士
	TIPS,
	// 有问必答
	QUESTION,
	// 必备物品
	GOODSLIST,
	// 最佳旅行时间
	BESTTIME,
	// 出入境
	IMMIGRATION,
	// 温馨提示
	WARM_TIPS,
	// 服务电话
	PHONE,
	//特色活动
	ACTIVITY,
	//城市导览
	CITYGUIDE,
	//文化周边
	ARTS,
	//天气
	WEATHER,
	// 国家小贴士
	COUNTRY_TIPS,
	//气候与穿着
	CLIMATE,
	//安全
	SAFE,
	//出行必读
	REQUIRED_READING,
	// 国家省钱秘笈
	MONEY_SAVING_TIPS,
	
	// 景点详情
	SCENE_DETAIL,
	
	//餐馆详情
	RESTAURANT_DETAIL,
	
	//购物点详情
	SHOPPING_DETAIL,
	
	//酒店详情
	HOTEL_DETAIL,
	
	//游记详情
	NOTE_DETAIL,
	
	//路线详情
	ROUTE_DETAIL,
	// 国家路线详情
	COUNTRY_ROUTE_DETAIL,
	//购物攻略详情
	SHOPPING_GUIDE_DETAIL,
	//住宿攻略详情
	ACCOMMODATION_GUIDE_DETAIL,
	
	// 更多
	MORE,
	// 国家收藏
	COUNTRY_FAVORITES,
	// 城市收藏
	FAVORITES,
	//签证信息
	VISA,
	//国家概览
    COUNTRY_OVERVIEW;
	
	
	/**
	 * Returns null for a null name. An unknown name still throws IllegalArgumentException, which
	 * is not caught.
	 */
	public static PageType fromName(String name) {
		PageType result = null;
		try {
			result = Enum.valueOf(PageType.class, name);
		} catch (NullPointerException npe) {}
		return result;
	}
	
	public static boolean isShoppingGuideDetail(PageType pageType) {
		return pageType == SHOPPING_GUIDE_DETAIL || pageType == ACCOMMODATION_GUIDE_DETAIL;
	}
	
	/**
	 * The guide and country-route detail types are excluded here and tested by their own methods.
	 */
	public static boolean isDetailPage(PageType pageType) {
		return pageType == SCENE_DETAIL || pageType == RESTAURANT_DETAIL || pageType == SHOPPING_DETAIL 
				|| pageType == HOTEL_DETAIL || pageType == NOTE_DETAIL || pageType == ROUTE_DETAIL;
	}
	
	public static boolean isCountryRouteDetail(PageType pageType) {
		return pageType == COUNTRY_ROUTE_DETAIL;
	}
}
