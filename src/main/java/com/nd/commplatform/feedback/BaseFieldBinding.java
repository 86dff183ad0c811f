package com.nd.commplatform.feedback;

/**
 * What a description view (ViewBinder) shows of a news entry: its title and text.
 */
public abstract class BaseFieldBinding {
	protected DynamicItem source;

	public BaseFieldBinding(DynamicItem source) {
		this.source = source;
	}

	protected abstract String getTitle();

	protected abstract String getContent();
}
