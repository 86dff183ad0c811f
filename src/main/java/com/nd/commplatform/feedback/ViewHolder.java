package com.nd.commplatform.feedback;

/**
 * What a paged list keeps for one row view (the row's tag); each list's holder extends it.
 */
public class ViewHolder {
}
