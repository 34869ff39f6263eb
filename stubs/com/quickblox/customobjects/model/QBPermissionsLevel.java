// Stand-in for the unserved QuickBlox SDK: the permission level names of custom objects.
package com.quickblox.customobjects.model;

public final class QBPermissionsLevel {
    public static final String OPEN = "open";
    public static final String OWNER = "owner";
    public static final String OPEN_FOR_USER_IDS = "open_for_users_ids";

    private QBPermissionsLevel() {
    }
}
