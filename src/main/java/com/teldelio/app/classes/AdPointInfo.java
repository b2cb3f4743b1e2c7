/*
 * Plain holder for a point-paying ad, with its text fields starting empty.
 */
package com.teldelio.app.classes;

public class AdPointInfo {
	
	public String adID;
	public String adTitle;
	public String adSubTitle;
	public String adPackage;
	public String icon;
	public String link;
	public int point;
	public int market;
	public int status;
	
	public AdPointInfo() {
		adID = "";
		adTitle = "";
		adSubTitle = "";
		adPackage = "";
		icon = "";
		link = "";
		point = 0;
		// Unlike point, market and status start at 1 rather than 0.
		market = 1;
		status = 1;
	}

}
