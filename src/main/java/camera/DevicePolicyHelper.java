/*
 * Keeps a caller-supplied DevicePolicyManager in a final field.
 */
package camera;

import android.app.admin.DevicePolicyManager;

public final class DevicePolicyHelper {
    public final DevicePolicyManager devicePolicyManager;

    public DevicePolicyHelper(DevicePolicyManager devicePolicyManager) {
        this.devicePolicyManager = devicePolicyManager;
    }
}
