package com.nd.commplatform.feedback;

/**
 * One feedback problem the user sent; status 0 is open.
 */
public class ProblemInfo {
	String id;
	String title;
	String time;
	int status;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getTime() {
		return time;
	}

	public int getStatus() {
		return status;
	}
}
