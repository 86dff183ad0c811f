package com.nd.commplatform.feedback;

import java.util.List;

/**
 * Keeps a user's friend entries between runs.
 */
public interface FriendStore {
	void save(String userId, List entries);

	List load(String userId);
}
