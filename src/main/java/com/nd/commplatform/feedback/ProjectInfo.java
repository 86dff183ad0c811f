package com.nd.commplatform.feedback;

import java.util.List;

/**
 * A game-centre entry the exit dialog shows. Type 1 is an icon with a title (type 1 as the single
 * entry is the game centre itself), 2 text, 3 icon and text, 4 the "more" tile.
 */
public class ProjectInfo {

	private int id;
	private int type;
	private String title;
	private String subtitle;
	private String imageUrl;
	private List tags;
	private int backgroundColor;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public List getTags() {
		return tags;
	}

	public void setTags(List tags) {
		this.tags = tags;
	}

	public int getBackgroundColor() {
		return backgroundColor;
	}

	public void setBackgroundColor(int backgroundColor) {
		this.backgroundColor = backgroundColor;
	}
}
