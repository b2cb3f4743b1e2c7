package com.teldelio.app.classes;

/**
 * teldelio
 * com.teldelio.app.classes
 * AdItem2.java
 * 
 * <p>
 * 광고 정보를 위한 클래스
 * </p>
 */
public class AdItem2 {
	
	public String ad_id;
	public String package_name;
	public String link;
	public String image_link;
	public String description;
	public String app_name;
	public String icon_url;
	
	/**
	 * All link and text fields start as empty strings, so string methods never see null.
	 */
	public AdItem2() {
		ad_id = "";
		package_name = "";
		link = "";
		image_link = "";
		description = "";
		app_name = "";
		icon_url = "";
	}

}
