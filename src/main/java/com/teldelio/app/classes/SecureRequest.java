package com.teldelio.app.classes;

/**
 * teldelio
 * com.teldelio.app.classes
 * SecureRequest.java
 * 
 * <p>
 * 요청 정보를 위한 클래스
 * </p>
 */
public class SecureRequest {
	
	public String userID;
	public String message;
	public String randKey;
	public String timeStamp;
	
	/**
	 * Every field starts as an empty string, never null, until it is filled.
	 */
	public SecureRequest() {
		userID = "";
		message = "";
		randKey = "";
		timeStamp = "";
	}

}
