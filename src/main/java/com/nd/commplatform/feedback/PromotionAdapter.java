package com.nd.commplatform.feedback;

import android.widget.BaseAdapter;

/**
 * The adapter of AppPromotionView's list (attached on the first load, notified after). No code
 * of the tree creates one: the view has no opener.
 */
public abstract class PromotionAdapter extends BaseAdapter {
}
