/*
 * Declares an empty class with no fields or methods.
 */
package com.nd.commplatform.feedback;

public class PlaceholderPage {
}
