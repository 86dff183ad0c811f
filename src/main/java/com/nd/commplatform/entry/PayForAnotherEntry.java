/*
 * Pairs an NdPayForAnotherRequest, fixed at construction, with a title and description that stay
 * public and changeable.
 */
package com.nd.commplatform.entry;

class PayForAnotherEntry {
    final NdPayForAnotherRequest request;
    public String title;
    public String description;

    public PayForAnotherEntry(NdPayForAnotherRequest request, String title, String description) {
        super();
        this.request = request;
        this.title = title;
        this.description = description;
    }
}
