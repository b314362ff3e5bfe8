// Stand-in for the Samsung Health SDK's com.samsung.android.sdk.healthdata.HealthPermissionManager (not
// served): a permission request grants what it asks for, and the store keeps it.
package com.samsung.android.sdk.healthdata;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class HealthPermissionManager {

    /** Permissions of the given store. */
    public HealthPermissionManager(HealthDataStore store) {
    }

    /**
     * For each key, whether the store has granted it.
     */
    public Map<PermissionKey, Boolean> isPermissionAcquired(Set<PermissionKey> keys) {
        Map<PermissionKey, Boolean> acquired = new HashMap<>();
        for (PermissionKey key : keys) {
            acquired.put(key, HealthDataStore.grantedPermissions.contains(key));
        }
        return acquired;
    }

    /**
     * Grants the keys and answers with each one granted.
     */
    public HealthResultHolder<PermissionResult> requestPermissions(Set<PermissionKey> keys, Activity activity) {
        HealthDataStore.grantedPermissions.addAll(keys);
        return new HealthResultHolder<>(null, new PermissionResult(isPermissionAcquired(keys)));
    }

    /**
     * Read or write access.
     */
    public enum PermissionType {
        READ,
        WRITE
    }

    /**
     * Access of one type to one data type.
     */
    public static class PermissionKey {
        private final String dataType;
        private final PermissionType permissionType;

        /** Access of permissionType to dataType. */
        public PermissionKey(String dataType, PermissionType permissionType) {
            this.dataType = dataType;
            this.permissionType = permissionType;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof PermissionKey && ((PermissionKey) other).dataType.equals(dataType)
                    && ((PermissionKey) other).permissionType == permissionType;
        }

        @Override
        public int hashCode() {
            return dataType.hashCode() * 31 + permissionType.hashCode();
        }
    }

    /**
     * The answer of a permission request.
     */
    public static class PermissionResult extends HealthResultHolder.BaseResult {
        private final Map<PermissionKey, Boolean> resultMap;

        PermissionResult(Map<PermissionKey, Boolean> resultMap) {
            super(STATUS_SUCCESSFUL, resultMap.size());
            this.resultMap = resultMap;
        }

        /** For each asked key, whether it is granted. */
        public Map<PermissionKey, Boolean> getResultMap() {
            return resultMap;
        }
    }
}
