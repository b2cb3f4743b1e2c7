package com.teldelio.app.classes;

/**
 * teldelio
 * com.teldelio.app.classes
 * NetworkResult.java
 * 
 * <p>
 * 네트워크 작업 후 결과 데이터를 위한 클래스
 * </p>
 */
public class NetworkResult {
	
	public int network_code;
	public String network_result_msg;
	
	/**
	 * The code starts at zero and the message starts empty until a network call fills them.
	 */
	public NetworkResult() {
		network_code = 0;
		network_result_msg = "";
	}

}
