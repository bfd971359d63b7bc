/*
 * Builds every server address once at class load: a set guide.api system property overrides both
 * hosts, otherwise AppConfig.environment picks them, and each endpoint is baseUrl plus a fixed
 * path.
 */
package com.baidu.travel.walkthrough;

public class ApiUrls {
	/**
	 * A run on this machine points the addresses at the server replacement, e.g.
	 * -Dguide.api=http://127.0.0.1:8080/
	 */
	private static final String localServer = System.getProperty("guide.api");

	public static final String baseUrl = localServer != null ? localServer :
			AppConfig.environment == Environment.ONLINE ? "http://travel-api.example/" : 
			AppConfig.environment == Environment.QA ? "http://qa-server.example:8080/" :
			"http://dev-server.example:8087/";
                    
   /**
    * Only ONLINE has its own message host; QA and RD share one.
    */
   public static final String messageUrl = localServer != null ? localServer + "mmsg/r" :
	            AppConfig.environment == Environment.ONLINE ? "http://messages.example/r" : "http://10.40.71.98:8001/mmsg/r";
            
	/**
	 * The override is joined without a separator, so it needs a trailing slash.
	 */
	public static final String appsUrl = baseUrl + "scene/app/apps";
	public static final String timeUrl = baseUrl + "user/app/time";
	public static final String noteDetailUrl = baseUrl + "notes/app/detail";
	public static final String deviceRegisterUrl = baseUrl + "user/app/deviceregister";
	public static final String sendMailUrl = baseUrl + "user/app/sendmail";
	public static final String versionUrl = baseUrl + "user/app/version";
}
