// Stand-in for the vivo ad network's data-access switches; by default every use is allowed.
package com.vivo.mobilead.model;

public abstract class VCustomController {
    public String getImei() {
        return null;
    }

    public VLocation getLocation() {
        return null;
    }

    public boolean isCanUseLocation() {
        return true;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public boolean isCanUseWifiState() {
        return true;
    }

    public boolean isCanUseWriteExternal() {
        return true;
    }
}
