/*
 * Builds a body of the BaseParams content plus the device id, which is taken from DeviceInfo at
 * the moment toString runs.
 */
package com.obtavan.uziborrow.request;

import com.obtavan.uziborrow.utils.DeviceInfo;

public class ShuMeiParams extends BaseParams{

    @Override
    public String toString() {
        return "{" + super.toString() +
                ", deviceId:'" + DeviceInfo.deviceId + '\'' +
                '}';
    }
}
