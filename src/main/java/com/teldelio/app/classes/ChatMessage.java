package com.teldelio.app.classes;

/**
 * teldelio
 * com.teldelio.app.classes
 * ChatMessage.java
 * 
 * <p>
 * 채팅 메시지를 위한 클래스
 * </p>
 */
public class ChatMessage {
	
	public String nickname;
	public String message;
	public String randKey;
	public String timeStamp;
	
	/**
	 * Every field starts as an empty string, never null, until it is filled.
	 */
	public ChatMessage() {
		nickname = "";
		message = "";
		randKey = "";
		timeStamp = "";
	}

}
