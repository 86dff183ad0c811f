/*
 * Declares an empty class with no declared fields or methods.
 */
package com.nd.commplatform.feedback;

class PayFriendListPage$1 {
}
