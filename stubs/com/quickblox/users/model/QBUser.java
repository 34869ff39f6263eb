// Stand-in for the unserved QuickBlox SDK: a chat/video user account.
package com.quickblox.users.model;

import com.quickblox.core.helper.StringifyArrayList;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

public class QBUser implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private String login;
    private String email;
    private String password;
    private String oldPassword;
    private String fullName;
    private String phone;
    private String website;
    private String externalId;
    private String facebookId;
    private String customData;
    private StringifyArrayList<String> tags;
    private Date createdAt;
    private Date updatedAt;
    private Date lastRequestAt;

    public QBUser() {
    }

    public QBUser(Integer id) {
        this.id = id;
    }

    public QBUser(String login, String password) {
        this.login = login;
        this.password = password;
    }

    public QBUser(String login, String password, String email) {
        this.login = login;
        this.password = password;
        this.email = email;
    }

    public QBUser copy() {
        QBUser u = new QBUser();
        u.id = id;
        u.login = login;
        u.email = email;
        u.password = password;
        u.oldPassword = oldPassword;
        u.fullName = fullName;
        u.phone = phone;
        u.website = website;
        u.externalId = externalId;
        u.facebookId = facebookId;
        u.customData = customData;
        u.tags = tags == null ? null : new StringifyArrayList<>(tags);
        u.createdAt = createdAt;
        u.updatedAt = updatedAt;
        u.lastRequestAt = lastRequestAt;
        return u;
    }

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public String getLogin() { return login; }
    public void setLogin(String login) { this.login = login; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String getOldPassword() { return oldPassword; }
    public void setOldPassword(String oldPassword) { this.oldPassword = oldPassword; }
    public String getFullName() { return fullName; }
    public void setFullName(String fullName) { this.fullName = fullName; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getWebsite() { return website; }
    public void setWebsite(String website) { this.website = website; }
    public String getExternalId() { return externalId; }
    public void setExternalId(String externalId) { this.externalId = externalId; }
    public String getFacebookId() { return facebookId; }
    public void setFacebookId(String facebookId) { this.facebookId = facebookId; }
    public String getCustomData() { return customData; }
    public void setCustomData(String customData) { this.customData = customData; }
    public StringifyArrayList<String> getTags() { return tags; }
    public void setTags(StringifyArrayList<String> tags) { this.tags = tags; }
    public Date getCreatedAt() { return createdAt; }
    public void setCreatedAt(Date createdAt) { this.createdAt = createdAt; }
    public Date getUpdatedAt() { return updatedAt; }
    public void setUpdatedAt(Date updatedAt) { this.updatedAt = updatedAt; }
    public Date getLastRequestAt() { return lastRequestAt; }
    public void setLastRequestAt(Date lastRequestAt) { this.lastRequestAt = lastRequestAt; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof QBUser)) return false;
        QBUser other = (QBUser) o;
        return id != null && id.equals(other.id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    @Override
    public String toString() {
        return "QBUser{id=" + id + ", login='" + login + "', email='" + email + "', fullName='" + fullName + "'}";
    }
}
