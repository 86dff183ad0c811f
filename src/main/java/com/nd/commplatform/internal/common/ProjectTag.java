package com.nd.commplatform.internal.common;

/**
 * A label on a game-centre tile: its text and its colour as hex digits without '#'.
 */
public class ProjectTag {

	private String text;
	private String color;

	public ProjectTag(String text, String color) {
		this.text = text;
		this.color = color;
	}

	public String getText() {
		return text;
	}

	public String getColor() {
		return color;
	}
}
