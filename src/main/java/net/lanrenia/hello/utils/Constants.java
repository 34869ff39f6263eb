/*
 * Static holders for two server addresses and a few codes shared by the login screen and
 * analytics. The addresses are volatile, so a write on one thread is seen by screens reading on
 * another.
 */
package net.lanrenia.hello.utils;

import net.lanrenia.hello.analytics.enums.ApiCalls;
import net.lanrenia.hello.analytics.enums.State;

/**
 * App-wide values: the two server addresses that ASService takes from the backend's app-info, and
 * the codes of the login screen and its analytics.
 */
public class Constants {

    /**
     * Address of the matchmaking socket server, as app-info hands it out; null until the first
     * version check answers.
     */
    public static volatile String match_socket_url;

    /**
     * Address of the ads page from app-info; an empty string when app-info names none.
     */
    public static volatile String ad_url;

    /**
     * How the login screen behaves the next time it opens.
     */
    public enum LoginScreenBehaviorType {
        StartScreenLogoutState
    }

    /**
     * The request state a login analytics event reports (the state codes of analytics.enums.State).
     */
    public static final class RequestType {
        /**
         * Login events built with this code carry the completed state.
         */
        public static final int login = State.completed;
    }

    /**
     * Which login request an analytics event reports (the codes of analytics.enums.ApiCalls).
     */
    public static final class AuthNetworkType {
        /**
         * Email-and-password logins are reported under the email login API code.
         */
        public static final int ID_PASSWORD = ApiCalls.loginEmailApi;
    }
}
