package com.ralleno.squaredance.model.bean;

/**
 * Posted when the home tab is tapped again: clickType "SINGLE" reloads the home page and
 * "DOUBLE" scrolls it back to the top.
 */
public class ClickHomePageImgEvent {

    private String clickType;

    public ClickHomePageImgEvent(String clickType) {
        this.clickType = clickType;
    }

    public String getClickType() {
        return clickType;
    }
}
