package com.ralleno.squaredance.model.bean;

/**
 * Placeholder row type of the square home list.
 */
public class Model {
}
