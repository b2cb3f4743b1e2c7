/*
 * Holds a banner title and one of four numbered title-image choices, defaulting to a fixed title
 * and TITLE_IMAGE_BLUE. The setters store whatever they are given without checks.
 */
package com.solvatia.aoa_sdk.model;

import java.io.Serializable;

public class TitleBanner implements Serializable {
	/**
	 * The image choices are plain ints from 1 to 4, and setTitleImage accepts any int.
	 */
	public static int TITLE_IMAGE_BLUE = 1;
	public static int TITLE_IMAGE_BROWN = 2;
	public static int TITLE_IMAGE_RED = 3;
	public static int TITLE_IMAGE_BLACK = 4;

	private String title = "무료충전소";
	private int titleImage = TITLE_IMAGE_BLUE;

	public String getTitle() {
		return title;
	}

	public int getTitleImage() {
		return titleImage;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleImage(int img) {
		this.titleImage = img;
	}
}
