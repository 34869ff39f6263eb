/*
 * Shows the local call history, highest id first, leaving out callers who are already friends.
 * onCreate reads rows from CallsDbAdapter, sorts them with sortetID into callHistory, and then
 * asks HelloApi for the friend list. The list adapter is set only inside the Retrofit callback,
 * not in onCreate. A failed request, a null body or an empty history shows the full sorted
 * history. Otherwise only calls whose udid matches no friend in the Friends state are shown.
 */
package net.lanrenia.hello.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import net.lanrenia.hello.HelloApplication;
import net.lanrenia.hello.R;
import net.lanrenia.hello.adapters.FriendsHistoryAdapter;
import net.lanrenia.hello.extensions.CallsDbAdapter;
import net.lanrenia.hello.models.ApiHelloFriend;
import net.lanrenia.hello.models.HelloCallHistory;
import net.lanrenia.hello.models.HelloFriendState;
import net.lanrenia.hello.services.HelloApi;
import net.lanrenia.hello.utils.FirebaseHelper;
import net.lanrenia.hello.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HistoryActivity extends AppCompatActivity {

    /**
     * Holds the sorted database rows. It is written in onCreate and read later by the network
     * callbacks.
     */
    ArrayList callHistory;
    ImageView backButton;


    /**
     * Sorts by id in descending order. For ids 8 and 2, compare(8, 2) returns -1, so 8 comes
     * first.
     */
    public static Comparator<HelloCallHistory> sortetID = new Comparator<HelloCallHistory>() {
        @Override public int compare(HelloCallHistory o1, HelloCallHistory o2) {
            // Descending order by id
            if(o2.getId() < o1.getId()) {
                return -1;
            }
            if(o2.getId() == o1.getId()) {
                return 0;
            }
            return 1;
        }
    };

    public HelloApplication getHelloApplication() {
        return (HelloApplication) getApplication();
    }

    /**
     * Returns 0 when the platform has no status_bar_height dimension, which leaves the content
     * unpadded.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0)
            result = getResources().getDimensionPixelSize(resourceId);
        return result;
    }

    RelativeLayout contentLayout;

    ListView listView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        Utils.trackScreenWithData("HScreenCallHistory", null,
                getHelloApplication());
        FirebaseHelper.setScreen(FirebaseAnalytics.getInstance(this), this, "HScreenCallHistory", null);
        backButton = findViewById(R.id.back);
        listView = findViewById(R.id.listView);
        contentLayout = findViewById(R.id.relativeLayout4);
        contentLayout.setPadding(0, getStatusBarHeight(), 0, 0);
        CallsDbAdapter Db =new CallsDbAdapter(this);
        ArrayList<HelloCallHistory> sortedHistory = Db.getData();
        // Sorting happens before the request, so every fallback path below already shows the rows
        // newest first.
        Collections.sort(sortedHistory, sortetID);
        callHistory = sortedHistory;
        // Runs asynchronously. Until one of these callbacks fires, the list view has no adapter
        // and shows nothing.
        HelloApi.Factory.getInstance().friendsList().enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                FriendsHistoryAdapter adapter = new FriendsHistoryAdapter(HistoryActivity.this, callHistory);
                listView.setAdapter(adapter);

            }

            @Override
            public void onResponse(Call call, Response response) {
                ArrayList<ApiHelloFriend> list = (ArrayList<ApiHelloFriend>) response.body();
                ArrayList<HelloCallHistory> newList = new ArrayList<>();
                // Retrofit gives a null body for an unsuccessful response, so server errors also
                // fall back to the unfiltered history.
                if (list==null || callHistory.size()==0){
                    FriendsHistoryAdapter adapter = new FriendsHistoryAdapter(HistoryActivity.this, callHistory);
                    listView.setAdapter(adapter);
                }
                else {
                    // Leave out calls with users who are already friends
                    for (HelloCallHistory ch : (ArrayList<HelloCallHistory>) callHistory) {
                        newList.add(ch);
                        for (ApiHelloFriend friend : list) {
                            if (friend.getUser_id() == ch.getUdid() && friend.getStateEnum() == HelloFriendState.Friends) {

                                newList.remove(ch);

                            }
                        }
                    }
                    // callHistory was already sorted in onCreate, and newList copies its order, so
                    // the rows shown stay in descending id order.
                    Collections.sort(callHistory, sortetID);
                    FriendsHistoryAdapter adapter = new FriendsHistoryAdapter(HistoryActivity.this, newList);
                    listView.setAdapter(adapter);
                }
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
