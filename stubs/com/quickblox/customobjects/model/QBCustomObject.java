// Stand-in for the unserved QuickBlox SDK: a record of a custom-object class (fields, owner, permissions).
package com.quickblox.customobjects.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QBCustomObject implements Serializable {
    private static final long serialVersionUID = 1L;

    private String className;
    private String customObjectId;
    private Integer userId;
    private String parentId;
    private HashMap<String, Object> fields = new HashMap<>();
    private Date createdAt;
    private Date updatedAt;
    private QBPermissions permission;

    public QBCustomObject() {
    }

    public QBCustomObject(String className) {
        this.className = className;
    }

    public QBCustomObject(String className, String customObjectId) {
        this.className = className;
        this.customObjectId = customObjectId;
    }

    /** A deep copy (lists in fields are copied too). */
    @SuppressWarnings("unchecked")
    public QBCustomObject copy() {
        QBCustomObject o = new QBCustomObject(className, customObjectId);
        o.userId = userId;
        o.parentId = parentId;
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            Object v = e.getValue();
            if (v instanceof Collection) {
                v = new ArrayList<>((Collection<Object>) v);
            }
            o.fields.put(e.getKey(), v);
        }
        o.createdAt = createdAt;
        o.updatedAt = updatedAt;
        o.permission = permission == null ? null : permission.copy();
        return o;
    }

    public String getClassName() { return className; }
    public void setClassName(String className) { this.className = className; }
    public String getCustomObjectId() { return customObjectId; }
    public void setCustomObjectId(String customObjectId) { this.customObjectId = customObjectId; }
    public Integer getUserId() { return userId; }
    public void setUserId(Integer userId) { this.userId = userId; }
    public String getParentId() { return parentId; }
    public void setParentId(String parentId) { this.parentId = parentId; }
    public Date getCreatedAt() { return createdAt; }
    public void setCreatedAt(Date createdAt) { this.createdAt = createdAt; }
    public Date getUpdatedAt() { return updatedAt; }
    public void setUpdatedAt(Date updatedAt) { this.updatedAt = updatedAt; }
    public QBPermissions getPermission() { return permission; }
    public void setPermission(QBPermissions permission) { this.permission = permission; }

    public HashMap<String, Object> getFields() { return fields; }

    public void setFields(Map<String, Object> fields) {
        this.fields = fields == null ? new HashMap<>() : new HashMap<>(fields);
    }

    public void put(String field, Object value) { fields.put(field, value); }
    public Object get(String field) { return fields.get(field); }
    public Object remove(String field) { return fields.remove(field); }

    public String getString(String field) {
        Object v = fields.get(field);
        return v == null ? null : String.valueOf(v);
    }

    public Integer getInteger(String field) {
        Object v = fields.get(field);
        if (v == null) return null;
        if (v instanceof Number) return ((Number) v).intValue();
        try {
            return Integer.valueOf(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public Float getFloat(String field) {
        Object v = fields.get(field);
        if (v == null) return null;
        if (v instanceof Number) return ((Number) v).floatValue();
        try {
            return Float.valueOf(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public Boolean getBoolean(String field) {
        Object v = fields.get(field);
        if (v == null) return null;
        if (v instanceof Boolean) return (Boolean) v;
        return Boolean.valueOf(String.valueOf(v).trim());
    }

    @SuppressWarnings("unchecked")
    public <T> ArrayList<T> getArray(String field) {
        Object v = fields.get(field);
        if (v instanceof Collection) return new ArrayList<>((Collection<T>) v);
        return null;
    }

    @Override
    public String toString() {
        return "QBCustomObject{class=" + className + ", id=" + customObjectId + ", userId=" + userId + ", fields=" + fields + "}";
    }
}
