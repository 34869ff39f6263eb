/*
 * Compares the installed app version with the server's required version. initialize stores the
 * package versionCode, and getLatestVersion calls checkVersion through HelloApi.Factory, storing
 * the required version plus the match socket URL and ad URL in Constants. shouldUpdateApp compares
 * the two static values, which both start at 0, so it returns false until both steps have set
 * them.
 */
package net.lanrenia.hello.services;

import android.app.Application;
import android.content.pm.PackageManager;

import net.lanrenia.hello.models.UpdateCheckModel;
import net.lanrenia.hello.utils.Constants;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ASService {

    public static int VERSION_NAME;
    public static int SRV_VERSION;

    public static void initialize(Application context) {
        try {
            // If the package lookup throws, the stack trace is printed and VERSION_NAME keeps its
            // previous value, initially 0.
            VERSION_NAME = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static boolean shouldUpdateApp() {
        // Example: installed 41 and required 42 gives true; equal values such as 42 and 42 give
        // false.
        return VERSION_NAME < SRV_VERSION;
    }

    public static void getLatestVersion(final ASServiceCallback callback) {

        HelloApi.Factory.getInstance().checkVersion("android").enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                callback.callbackStatus(false);
            }

            @Override
            public void onResponse(Call call, Response response) {

                // A non-2xx status or an empty body reports false and leaves SRV_VERSION and
                // Constants unchanged; a missing ad URL is stored as an empty string rather than
                // null.
                if (response.isSuccessful() && response.body() != null) {
                    SRV_VERSION = ((UpdateCheckModel) response.body()).getRequired_version();
                    callback.callbackStatus(true);
                    Constants.match_socket_url = ((UpdateCheckModel) response.body()).getMatch_url();
                    if (((UpdateCheckModel) response.body()).getAd_url() != null)
                        Constants.ad_url = ((UpdateCheckModel) response.body()).getAd_url();
                    else
                        Constants.ad_url = "";
                } else {
                    callback.callbackStatus(false);
                }

            }
        });

    }
}
