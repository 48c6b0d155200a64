/*
 * Empty class whose instances carry no data beyond their type.
 */
package com.ralleno.squaredance.model.bean;

public class ClickSquarePageImgEvent {
    public ClickSquarePageImgEvent() {
    }
}
