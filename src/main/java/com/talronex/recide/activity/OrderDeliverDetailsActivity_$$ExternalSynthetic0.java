/*
 * Declares an empty public class with no fields or methods.
 */
package com.talronex.recide.activity;

public class OrderDeliverDetailsActivity_$$ExternalSynthetic0 {
}
