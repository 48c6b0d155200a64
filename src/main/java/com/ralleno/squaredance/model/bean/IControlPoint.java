/*
 * Generic holder for a control point of type T, released via destroy().
 */
package com.ralleno.squaredance.model.bean;

public interface IControlPoint<T> {

    T getControlPoint();

    void setControlPoint(T controlPoint);

    void destroy();

}
