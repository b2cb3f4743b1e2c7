package com.teldelio.app.classes;

/**
 * teldelio
 * com.teldelio.app.classes
 * RankingEntry.java
 * 
 * <p>
 * 순위/랭킹 정보를 위한 클래스
 * </p>
 */
public class RankingEntry {

	public int level;
	public int score;
	public int rank;
	public String nickname;
	
	/**
	 * Level, score and rank start at zero, and nickname starts empty.
	 */
	public RankingEntry() {
		level = 0;
		score = 0;
		rank = 0;
		nickname = "";
	}
}
