/*
 * A contract for a view that can show or clear a focused look on request.
 */
package com.ralleno.squaredance.ui.custom;

public interface ItemView {
    void setFocus(boolean focus);
}
