/*
 * Only inflates the activity_test_billing layout; it holds no state and has no behavior beyond
 * that.
 */
package net.lanrenia.hello.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import net.lanrenia.hello.R;

public class TestBillingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_billing);
    }
}
