// Stand-in for the unserved QuickBlox SDK: the credentials the active session was made with.
package com.quickblox.auth.session;

import java.io.Serializable;

public class QBSessionParameters implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer userId;
    private String userLogin;
    private String userEmail;
    private String userPassword;
    private String socialProvider;
    private String accessToken;

    public QBSessionParameters() {
    }

    public QBSessionParameters(Integer userId, String userLogin, String userEmail, String userPassword) {
        this.userId = userId;
        this.userLogin = userLogin;
        this.userEmail = userEmail;
        this.userPassword = userPassword;
    }

    public Integer getUserId() { return userId; }
    public void setUserId(Integer userId) { this.userId = userId; }
    public String getUserLogin() { return userLogin; }
    public void setUserLogin(String userLogin) { this.userLogin = userLogin; }
    public String getUserEmail() { return userEmail; }
    public void setUserEmail(String userEmail) { this.userEmail = userEmail; }
    public String getUserPassword() { return userPassword; }
    public void setUserPassword(String userPassword) { this.userPassword = userPassword; }
    public String getSocialProvider() { return socialProvider; }
    public void setSocialProvider(String socialProvider) { this.socialProvider = socialProvider; }
    public String getAccessToken() { return accessToken; }
    public void setAccessToken(String accessToken) { this.accessToken = accessToken; }
}
