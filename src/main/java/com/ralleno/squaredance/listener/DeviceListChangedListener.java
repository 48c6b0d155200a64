/*
 * Listener told about a single IDevice each time a device is added or removed.
 */
package com.ralleno.squaredance.listener;

import com.ralleno.squaredance.model.bean.IDevice;

public interface DeviceListChangedListener {
    public void onDeviceAdded(IDevice device);

    public void onDeviceRemoved(IDevice device);
}
