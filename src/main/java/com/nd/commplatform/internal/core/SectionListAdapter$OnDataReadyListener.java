package com.nd.commplatform.internal.core;

/**
 * Told when a sectioned list has sorted new data into its sections.
 */
public interface SectionListAdapter$OnDataReadyListener {
	void onDataReady();
}
