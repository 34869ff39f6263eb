/*
 * Lets the user report or block the person from a call. onCreate reads the "FriendId" extra into
 * friendId and titles the screen with the stored stranger's name. Each of the four report rows
 * closes the screen and sends a report with a fixed index from 0 to 3 and a localized reason. The
 * block row calls blockFriend, which waits for the server before recording the block locally and
 * returning RESULT_OK. The report callbacks take no action on either outcome.
 */
package net.lanrenia.hello.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.firebase.analytics.FirebaseAnalytics;

import net.lanrenia.hello.HelloApplication;
import net.lanrenia.hello.R;
import net.lanrenia.hello.databinding.ActivityReportCallBinding;
import net.lanrenia.hello.models.BlockList;
import net.lanrenia.hello.models.preferences.HelloUserPreferences;
import net.lanrenia.hello.services.HelloApi;
import net.lanrenia.hello.utils.FirebaseHelper;
import net.lanrenia.hello.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportCallActivity extends AppCompatActivity {
    ActivityReportCallBinding binding;
    /**
     * Stays 0 when the intent has no "FriendId" extra, so reports and blocks then target id "0".
     */
    private int friendId = 0;

    /**
     * The reporter is identified by the two custom ids stored in HelloUserPreferences and the
     * reported person by strangerId. The callback touches no views, so the request can still
     * complete after the calling screen has finished, which the report rows depend on.
     */
    public static void reportUser(int myId, String strangerId, Activity activity, int indexReport, String reason) {
        HelloUserPreferences userInstance = HelloUserPreferences.getInstance();
        HelloApi.Factory.getInstance().add_report(userInstance.getHelloUserCustomId(), userInstance.getHelloUserBasicCustomId(), strangerId, indexReport, reason).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {

            }

            @Override
            public void onResponse(Call call, Response response) {

            }
        });
    }

    /**
     * Lets the anonymous click listeners read friendId at click time instead of capturing the
     * value when onCreate ran.
     */
    static int getFriendId(ReportCallActivity activity) {
        return activity.friendId;
    }

    /**
     * Shows a progress dialog that each callback path below dismisses. The activity stays open
     * until the server answers.
     */
    public void blockFriend(Integer strangerId) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.show();
        HelloApi.Factory.getInstance().blockUser(HelloUserPreferences.getInstance().getHelloUserCustomId(), HelloUserPreferences.getInstance().getHelloUserBasicCustomId(), String.valueOf(strangerId)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                // On failure the progress dialog is dismissed, while the activity remains open.
                progressDialog.dismiss();
                Toast.makeText(ReportCallActivity.this, "Server Failed", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    // The local block entry is the blocked user; its name is the "Name" extra, or
                    // the stored stranger's name when the screen was opened from a call.
                    String name = getIntent().getStringExtra("Name");
                    BlockList blockList = new BlockList(strangerId, name != null ? name : HelloUserPreferences.getInstance().getHelloStrangerUsernamePreference());
                    // The new entry also goes into MainActivity's static list, so other screens
                    // see the block without reloading it from the server.
                    MainActivity.blockListArrayList.add(blockList);
                    progressDialog.dismiss();
                    Intent intent = new Intent();
                    // The result intent carries no data; the caller learns only that the block
                    // succeeded.
                    setResult(RESULT_OK, intent);
                    finish();

                } else {
                    // On an unsuccessful response the dialog is dismissed and no result is set.
                    progressDialog.dismiss();
                    Toast.makeText(ReportCallActivity.this, "Something went wrong!", Toast.LENGTH_SHORT).show();

                }

            }
        });
    }

    public HelloApplication getHelloApplication() {
        return (HelloApplication) getApplication();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_report_call);
        binding.textView14.setText(HelloUserPreferences.getInstance().getHelloStrangerUsernamePreference() + getString(R.string.s_behavior));
        // Alpha is on a 0–255 scale, so 225 leaves the background nearly opaque.
        binding.mainConstraint.getBackground().setAlpha(225);
        // Read once here; every listener below uses this value through getFriendId.
        friendId = getIntent().getIntExtra("FriendId",0);
        Utils.trackScreenWithData("HScreenReport", null,
                getHelloApplication());
        FirebaseHelper.setScreen(FirebaseAnalytics.getInstance(this), this, "HScreenIncCallFriend", null);
        binding.racisthomophbicTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish only schedules the screen's destruction, so the report below is still
                // sent after it.
                finish();
                reportUser(HelloUserPreferences.getInstance().getHelloUserId(), String.valueOf(getFriendId(ReportCallActivity.this)), ReportCallActivity.this, 0, ReportCallActivity.this.getResources().getString(R.string.racist_homophobic_or_sexist_slurs));
            }
        });
        binding.harasmentTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                reportUser(HelloUserPreferences.getInstance().getHelloUserId(), String.valueOf(getFriendId(ReportCallActivity.this)), ReportCallActivity.this, 1, ReportCallActivity.this.getResources().getString(R.string.harassment_or_bullying));

            }
        });
        binding.inappropriateBehaviorTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                reportUser(HelloUserPreferences.getInstance().getHelloUserId(), String.valueOf(getFriendId(ReportCallActivity.this)), ReportCallActivity.this, 2, ReportCallActivity.this.getResources().getString(R.string.inappropriate_behavior));

            }
        });
        binding.otherTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                reportUser(HelloUserPreferences.getInstance().getHelloUserId(), String.valueOf(getFriendId(ReportCallActivity.this)), ReportCallActivity.this, 3, ReportCallActivity.this.getResources().getString(R.string.other));

            }
        });
        binding.blockTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the report rows, blocking does not call finish here; the screen closes
                // only after a successful server response.
                blockFriend(getFriendId(ReportCallActivity.this));
            }
        });

    }
}
