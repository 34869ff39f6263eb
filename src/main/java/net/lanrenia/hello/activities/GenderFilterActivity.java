/*
 * Lets the user choose the gender filter stored in HelloUserPreferences. On open, it colors the
 * current choice hello_orange. "all" can always be chosen, while FEMALE and MALE are saved only
 * when hasPurchase() is true. Without a purchase, those buttons open the shop in subscription mode
 * and leave the filter unchanged. A saved choice finishes the activity, and each resume records a
 * screen view.
 */
package net.lanrenia.hello.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.firebase.analytics.FirebaseAnalytics;

import net.lanrenia.hello.HelloApplication;
import net.lanrenia.hello.R;
import net.lanrenia.hello.activities.shopActivity.ShopActivity;
import net.lanrenia.hello.databinding.ActivityGenderFilterBinding;
import net.lanrenia.hello.models.preferences.HelloUserPreferences;
import net.lanrenia.hello.utils.Utils;

public class GenderFilterActivity extends AppCompatActivity {

    private ActivityGenderFilterBinding binding;


    /**
     * Casts the Application to HelloApplication, which onResume passes to the screen tracking.
     */
    public HelloApplication getHelloApplication(){
        return (HelloApplication)getApplication();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gender_filter);

        // Drawable alpha runs from 0 to 255, so 200 leaves the background partly see-through.
        binding.mainConstraint.getBackground().setAlpha(200);


        // Any stored value other than FEMALE or MALE, "all" included, highlights the all-genders
        // option. equals is called on the getter's result, so that result must not be null.
        if(HelloUserPreferences.getInstance().getHelloUserGenderFilter().equals("FEMALE")){
            binding.textviewFemale.setTextColor(getResources().getColor(R.color.hello_orange));
        }
        else if(HelloUserPreferences.getInstance().getHelloUserGenderFilter().equals("MALE")){
            binding.textviewMale.setTextColor(getResources().getColor(R.color.hello_orange));
        }
        else{
            binding.allgenders.setTextColor(getResources().getColor(R.color.hello_orange));
        }

        binding.allgenders.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                HelloUserPreferences.getInstance().setHelloUserGenderFilter("all");
                finish();
            }
        });

        binding.buttonfemale.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){

                // Without a purchase the filter is left unchanged and this screen stays open
                // behind the shop, so the user can pick again after returning.
                if(!HelloUserPreferences.getInstance().hasPurchase()) {
                    Intent intent = new Intent(GenderFilterActivity.this, ShopActivity.class);
                    intent.putExtra("isSubcription", true);
                    intent.putExtra("text", getResources().getString(R.string.videcall_extend) + " is 12 SuperHearts");
                    startActivity(intent);
                } else {
                    HelloUserPreferences.getInstance().setHelloUserGenderFilter("FEMALE");
                    finish();
                }
            }
        });


        binding.buttonMale.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Same gate as the female button: the shop opens with the same subscription
                // extras, and MALE is stored only after a purchase.
                if(!HelloUserPreferences.getInstance().hasPurchase()) {
                    Intent intent = new Intent(GenderFilterActivity.this, ShopActivity.class);
                    intent.putExtra("isSubcription", true);
                    intent.putExtra("text", getResources().getString(R.string.videcall_extend) + " is 12 SuperHearts");
                    startActivity(intent);
                } else {
                    HelloUserPreferences.getInstance().setHelloUserGenderFilter("MALE");
                    finish();
                }
            }
        });
    }

    @Override
    protected void onResume(){
        super.onResume();
        // The same screen name is sent both to the app's own tracking and to Firebase Analytics.
        String screenName = "HScreenGenderFilter";
        Utils.trackScreenWithData(screenName, null, getHelloApplication());
        FirebaseAnalytics.getInstance(this).setCurrentScreen(this, screenName, null);
    }

}
