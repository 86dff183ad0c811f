package com.nd.commplatform.feedback;

/**
 * The page size a paged list asks for.
 */
public class PageConfig {
	private final int pageSize;

	public PageConfig() {
		this(20);
	}

	public PageConfig(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getPageSize() {
		return pageSize;
	}
}
