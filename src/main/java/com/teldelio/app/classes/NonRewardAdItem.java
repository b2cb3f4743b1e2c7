/*
 * Plain holder for one non-reward ad: all seven fields are strings that start empty, so callers
 * can read any of them before data is assigned.
 */
package com.teldelio.app.classes;

/**
 * teldelio
 * com.teldelio.app.classes
 * NonRewardAdItem.java
 * 
 * <p>
 * 광고 정보를 위한 클래스
 * </p>
 */
public class NonRewardAdItem {
	
	public String ad_id;
	public String package_name;
	public String link;
	public String image_link;
	public String description;
	public String app_name;
	public String icon_url;
	
	public NonRewardAdItem() {
		ad_id = "";
		package_name = "";
		link = "";
		image_link = "";
		description = "";
		app_name = "";
		icon_url = "";
	}

}
