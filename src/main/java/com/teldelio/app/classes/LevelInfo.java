package com.teldelio.app.classes;

/**
 * teldelio
 * com.teldelio.app.classes
 * LevelInfo.java
 * 
 * <p>
 * 레벨 정보를 위한 클래스
 * </p>
 */
public class LevelInfo {
	
	public String percentage;
	public String levelName;
	public String gameplayBonus;
	public String rewardBonus;
	public String friendBonus;
	
	/**
	 * Every value, including percentage and the bonuses, is kept as text and starts empty.
	 */
	public LevelInfo() {
		percentage = "";
		levelName = "";
		gameplayBonus = "";
		rewardBonus = "";
		friendBonus = "";
	}

}
