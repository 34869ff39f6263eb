// Stand-in for the unserved QuickBlox SDK: who may read, update and delete a custom object.
package com.quickblox.customobjects.model;

import java.io.Serializable;
import java.util.ArrayList;

public class QBPermissions implements Serializable {
    private static final long serialVersionUID = 1L;

    private String readLevel;
    private String updateLevel;
    private String deleteLevel;
    private ArrayList<String> readUsersIds = new ArrayList<>();
    private ArrayList<String> updateUsersIds = new ArrayList<>();
    private ArrayList<String> deleteUsersIds = new ArrayList<>();

    public QBPermissions() {
    }

    public QBPermissions copy() {
        QBPermissions p = new QBPermissions();
        p.readLevel = readLevel;
        p.updateLevel = updateLevel;
        p.deleteLevel = deleteLevel;
        p.readUsersIds = new ArrayList<>(readUsersIds);
        p.updateUsersIds = new ArrayList<>(updateUsersIds);
        p.deleteUsersIds = new ArrayList<>(deleteUsersIds);
        return p;
    }

    public void setReadPermission(String level) { this.readLevel = level; }
    public void setReadPermission(String level, ArrayList<String> usersIds) { this.readLevel = level; this.readUsersIds = usersIds == null ? new ArrayList<>() : new ArrayList<>(usersIds); }
    public void setUpdatePermission(String level) { this.updateLevel = level; }
    public void setUpdatePermission(String level, ArrayList<String> usersIds) { this.updateLevel = level; this.updateUsersIds = usersIds == null ? new ArrayList<>() : new ArrayList<>(usersIds); }
    public void setDeletePermission(String level) { this.deleteLevel = level; }
    public void setDeletePermission(String level, ArrayList<String> usersIds) { this.deleteLevel = level; this.deleteUsersIds = usersIds == null ? new ArrayList<>() : new ArrayList<>(usersIds); }

    public String getReadLevel() { return readLevel; }
    public String getUpdateLevel() { return updateLevel; }
    public String getDeleteLevel() { return deleteLevel; }
    public ArrayList<String> getReadUsersIds() { return readUsersIds; }
    public ArrayList<String> getUpdateUsersIds() { return updateUsersIds; }
    public ArrayList<String> getDeleteUsersIds() { return deleteUsersIds; }
}
