/*
 * Wraps a Cling Device as an IDevice and adds a mutable selected flag that starts false; the
 * wrapped device is fixed at construction.
 */
package com.ralleno.squaredance.model.bean;

import org.fourthline.cling.model.meta.Device;

public class ClingDevice implements IDevice<Device> {
    
    private Device mDevice;
    private boolean isSelected;

    public ClingDevice(Device device) {
        mDevice = device;
    }

    @Override
    public Device getDevice() {
        return mDevice;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }


}
