package com.teldelio.app.classes;

/**
 * teldelio
 * com.teldelio.app.classes
 * GameInfo.java
 * 
 * <p>
 * 각종 게임 정보를 저장하는 클래스
 * </p>
 */
public class GameInfo {
	
	public String game_name;
	public String game_package;
	public int type;

	/**
	 * Name and package start empty, and type starts at zero until filled.
	 */
	public GameInfo() {
		game_name = "";
		game_package = "";
		type = 0;
	}

}
