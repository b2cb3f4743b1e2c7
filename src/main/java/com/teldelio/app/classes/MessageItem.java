package com.teldelio.app.classes;

/**
 * teldelio
 * com.teldelio.app.classes
 * MessageItem.java
 * 
 * <p>
 * 메시지 정보를 위한 클래스
 * </p>
 */
public class MessageItem {

	public String title;
	public String contents1;
	public String contents2;
	public String next;
	
	public int type;
	public int id;
	
	public MessageItem() {
		title = "";
		contents1 = "";
		contents2 = "";
		// next starts as the string "0", not empty. Code comparing it must expect that.
		next = "0";
		type = 1;	// 메시지 타입은 1로 설정
		id = 0;
	}

}
