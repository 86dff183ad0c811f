package com.nd.commplatform.entry;

/**
 * A user's sex; NULL means unknown or "any" in a search. Sent as 0, 1 and 2.
 */
public enum NdSex {
    NULL, Male, Female
}
