/*
 * Exposes one wrapped device value of generic type T, read-only.
 */
package com.ralleno.squaredance.model.bean;

public interface IDevice<T> {

    T getDevice();

}
