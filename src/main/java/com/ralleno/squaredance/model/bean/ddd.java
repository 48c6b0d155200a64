/*
 * Declares an empty public class with no fields or methods.
 */
package com.ralleno.squaredance.model.bean;

public class ddd {
}
