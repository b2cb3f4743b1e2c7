package com.teldelio.app.classes;

/**
 * teldelio
 * com.teldelio.app.classes
 * ShopItem.java
 * 
 * <p>
 * 상점 아이템 정보를 위한 클래스
 * </p>
 */
public class ShopItem {

	public int item_id;
	public int item_type;
	public String item_name;
	public int item_price;
	public int item_currency;
	
	/**
	 * Numeric fields start at zero and the name starts empty until populated.
	 */
	public ShopItem() {
		item_id = 0;
		item_type = 0;
		item_name = "";
		item_price = 0;
		item_currency = 0;
	}

}
