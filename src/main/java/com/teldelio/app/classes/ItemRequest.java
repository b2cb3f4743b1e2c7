package com.teldelio.app.classes;

/**
 * teldelio
 * com.teldelio.app.classes
 * ItemRequest.java
 * 
 * <p>
 * 아이템 요청 정보를 위한 클래스
 * </p>
 */
public class ItemRequest {
	
	public String item_name;
	public String item_info1;
	public String item_info2;
	public String item_request_date;
	public int state;
	public int item_id;
	
	/**
	 * The request date is kept as text. state and item_id start at zero.
	 */
	public ItemRequest() {
		item_name = "";
		item_info1 = "";
		item_info2 = "";
		item_request_date = "";
		state = 0;
		item_id = 0;
	}

}
