package com.nd.commplatform.feedback;

/**
 * A description with a picture: the id and checksum of the picture, the checksum kept anew when
 * the picture changed.
 */
public abstract class EditableFieldBinding extends BaseFieldBinding {
	public EditableFieldBinding(DynamicItem source) {
		super(source);
	}

	protected abstract String getId();

	protected abstract String getIconChecksum();

	protected abstract void setIconChecksum(String checksum);
}
