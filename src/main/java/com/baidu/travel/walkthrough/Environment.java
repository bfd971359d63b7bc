package com.baidu.travel.walkthrough;

/**
 * Server environment chosen in AppConfig.environment.
 */
public enum Environment {
	ONLINE, // 线上环境
	QA, // 测试环境
	RD // 开发环境
}
