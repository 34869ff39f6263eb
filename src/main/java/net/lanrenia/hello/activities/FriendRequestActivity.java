/*
 * Shows the incoming friend requests from a friend list passed in through the launching intent.
 * onCreate reuses the history layout and records the screen with two analytics helpers. It then
 * pads the content below the status bar, keeps only the entries whose state is IncomingRequest,
 * and hands them to a FriendsRequestAdapter on the list view. The back button goes through
 * onBackPressed.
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
import java.util.Comparator;

import net.lanrenia.hello.HelloApplication;
import net.lanrenia.hello.R;
import net.lanrenia.hello.adapters.FriendsRequestAdapter;
import net.lanrenia.hello.extensions.CallsDbAdapter;
import net.lanrenia.hello.models.ApiHelloFriend;
import net.lanrenia.hello.models.HelloCallHistory;
import net.lanrenia.hello.models.HelloFriendState;
import net.lanrenia.hello.utils.FirebaseHelper;
import net.lanrenia.hello.utils.Utils;

public class FriendRequestActivity extends AppCompatActivity {

    ImageView backButton;


    /**
     * Orders by id in descending order. For ids 5 and 3, compare(5, 3) sees 3 < 5 and returns -1,
     * so 5 sorts first. Equal ids return 0.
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
     * Looks up the platform's status bar dimension by name. getIdentifier returns 0 when the name
     * is not found, so the method then returns 0 and the padding below adds no offset.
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
    /**
     * This initial empty list is replaced in onCreate by the "product" extra, or by null when the
     * intent carries no extras.
     */
    ArrayList friendRequests = new ArrayList();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares its layout with the call history screen, so the same ids (back, listView,
        // relativeLayout4) are looked up here.
        setContentView(R.layout.activity_history);
        Utils.trackScreenWithData("HScreenFriendRequest", null,
                getHelloApplication());
        FirebaseHelper.setScreen(FirebaseAnalytics.getInstance(this), this, "HScreenFriendRequest", null);
        backButton = findViewById(R.id.back);
        listView = findViewById(R.id.listView);
        contentLayout = findViewById(R.id.relativeLayout4);
        contentLayout.setPadding(0, getStatusBarHeight(), 0, 0);
        new CallsDbAdapter(this);
        Bundle bundle = getIntent().getExtras();
        // The "product" extra is expected to be a serializable list of ApiHelloFriend, and the
        // unchecked cast in the loop relies on that.
        friendRequests = bundle != null ? (ArrayList) bundle.getSerializable("product") : null;
        ArrayList<ApiHelloFriend> requestFriends = new ArrayList<>();
        for(ApiHelloFriend ph : (ArrayList<ApiHelloFriend>) friendRequests){
            // Keeps only incoming requests. For example, a list with one friend, one outgoing
            // request and one incoming request produces a single row.
            if(ph.getStateEnum() == HelloFriendState.IncomingRequest){
                    requestFriends.add(ph);

            }
        }


        // The adapter gets the filtered copy, so friendRequests itself still holds every entry
        // that was passed in.
        FriendsRequestAdapter friendsRequestAdapter = new FriendsRequestAdapter(this, requestFriends);
        listView.setAdapter(friendsRequestAdapter);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
