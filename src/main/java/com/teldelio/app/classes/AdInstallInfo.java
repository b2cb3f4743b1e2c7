/*
 * Plain holder for one install-type ad, with every text field starting as an empty string and
 * every counter at zero, so readers never meet null before the fields are filled.
 */
package com.teldelio.app.classes;

public class AdInstallInfo {
	
	public String adID;
	public String adTitle;
	public String adIcon;
	public String adPackage;
	public String adLink;
	public String adMarketLink;
	public int numOfCap;
	public int numOfActive;
	public int coinInstall;
	public int coinAction;
	public int state;
	public int todayAction;
	
	public AdInstallInfo() {
		adID = "";
		adTitle = "";
		adIcon = "";
		adPackage = "";
		adLink = "";
		adMarketLink = "";
		numOfCap = 0;
		numOfActive = 0;
		coinInstall = 0;
		coinAction = 0;
		state = 0;
		todayAction = 0;
	}

}
