// Stand-in for the unserved QuickBlox SDK: a REST session (token, its user and expiry).
package com.quickblox.auth.session;

import java.io.Serializable;
import java.util.Date;

public class QBSession implements Serializable {
    private static final long serialVersionUID = 1L;

    private String token;
    private Integer userId;
    private Date tokenExpirationDate;
    private Date createdAt;
    private String applicationId;

    public QBSession() {
    }

    public QBSession(String token, Integer userId, Date tokenExpirationDate) {
        this.token = token;
        this.userId = userId;
        this.tokenExpirationDate = tokenExpirationDate;
        this.createdAt = new Date();
    }

    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public Integer getUserId() { return userId; }
    public void setUserId(Integer userId) { this.userId = userId; }
    public Date getTokenExpirationDate() { return tokenExpirationDate; }
    public void setTokenExpirationDate(Date date) { this.tokenExpirationDate = date; }
    public Date getCreatedAt() { return createdAt; }
    public void setCreatedAt(Date createdAt) { this.createdAt = createdAt; }
    public String getApplicationId() { return applicationId; }
    public void setApplicationId(String applicationId) { this.applicationId = applicationId; }

    @Override
    public String toString() {
        return "QBSession{userId=" + userId + ", expires=" + tokenExpirationDate + "}";
    }
}
