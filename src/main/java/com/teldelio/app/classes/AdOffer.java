/*
 * Plain holder for one ad offer, with each field, price included, starting as an empty string.
 */
package com.teldelio.app.classes;

public class AdOffer {
	
	public String adTitle;
	public String adSubtitle;
	public String clickUrl;
	public String price;
	public String thumbUrl;
	
	public AdOffer() {
		adTitle = "";
		adSubtitle = "";
		clickUrl = "";
		price = "";
		thumbUrl = "";
	}

}
