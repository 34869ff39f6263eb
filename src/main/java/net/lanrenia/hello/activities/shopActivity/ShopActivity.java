/*
 * Runs a shop screen that sells consumable super-heart packs and premium subscriptions through the
 * anjlab BillingProcessor, and can also grant premium from a scanned QR code. onCreate uses intent
 * extras to choose which panel to show, wires the purchase and plan buttons, and creates the
 * BillingProcessor. When billing reports ready, onBillingInitialized fetches store listings and
 * fills in the price labels. Completed purchases reach onProductPurchased: subscriptions push the
 * premium expiry forward through UpdateUserHelper and then notify the server, while heart packs
 * are consumed and handed to the presenter. The plan buttons and userSubscribe share selectedPlan,
 * and billingProcessor must exist before any click or activity result reaches it.
 */
package net.lanrenia.hello.activities.shopActivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.quickblox.customobjects.model.QBCustomObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.lanrenia.hello.HelloApplication;
import net.lanrenia.hello.R;
import net.lanrenia.hello.adapters.PagerAdapter;
import net.lanrenia.hello.adapters.ShopAdapter;
import net.lanrenia.hello.databinding.ActivityShopBinding;
import net.lanrenia.hello.helpers.CustomQueryHelperCallback;
import net.lanrenia.hello.helpers.playStore.BillingQueryCallbacks;
import net.lanrenia.hello.helpers.playStore.BillingQueryHelper;
import net.lanrenia.hello.models.jsons.QrCodeModel;
import net.lanrenia.hello.models.preferences.HelloUserPreferences;
import net.lanrenia.hello.services.HelloApi;
import net.lanrenia.hello.shopTestFragments.ShopContract;
import net.lanrenia.hello.shopTestFragments.ShopPresenter;
import net.lanrenia.hello.utils.UpdateUserHelper;
import net.lanrenia.hello.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopActivity extends AppCompatActivity implements CustomQueryHelperCallback.CurrentUser, BillingProcessor.IBillingHandler, BillingQueryCallbacks,ShopContract.View {

    /**
     * onActivityResult compares against this request code to recognise a result from the barcode
     * scanning screen, so it must equal the code that screen was started with.
     */
    private Integer barcodeRequestCode=2;
    ActivityShopBinding binding;
    /**
     * images, header, strings and dots are parallel arrays of seven entries filled in onCreate,
     * and index i of each describes the same pager page, so reordering one means reordering all
     * four.
     */
    public int[] images;
    ArrayList<String>items;
    public String[] header;
    public String[] strings;
    public int[] dots;
    private UpdateUserHelper userHelper;
    /**
     * Built in onCreate with this activity as both context and view; it receives the billing query
     * helper once billing is ready and adds hearts after a pack purchase.
     */
    private ShopPresenter presenter;
    /**
     * Created in setupBillingService during onCreate and released in onDestroy; every click
     * handler and onActivityResult dereference it.
     */
    private BillingProcessor billingProcessor;
    private BillingQueryHelper billingQueryHelper;
    /**
     * 1 means monthly, 2 six months and 3 twelve months, matching the cases in userSubscribe; the
     * default of 2 means tapping subscribe without choosing a card buys the six-month plan.
     */
    private int selectedPlan=2;
    /**
     * Taken from the "text" intent extra in onCreate, so it is null when the caller does not
     * supply that extra.
     */
    private String extraText="";
    /**
     * Read from the "isSubcription" extra, and the caller must use that exact spelling; true shows
     * the subscription panel and false shows the heart-pack panel.
     */
    private boolean isSubscription =false;
    /**
     * Calendar.add clamps the day to the end of the target month, so adding 1 month to 31 January
     * gives 28 or 29 February rather than spilling into March; the time of day is kept.
     */
    public Date addMonthsToADate(Date date, int months) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.MONTH, months);
        return cal.getTime();
    }

    /**
     * Only warns through a Snackbar when the network is down; it does not stop setupBillingService
     * from running afterwards.
     */
    public void firstStep() {
        boolean isInternet = Utils.isNetworkAvailable(this);

        //Check internet connectivity
        if (!isInternet){
            Snackbar.make(binding.getRoot(), "No internet connection!", Snackbar.LENGTH_LONG).show();
        }
    }
    public HelloApplication getHelloApplication() {
        return (HelloApplication) getApplication();
    }


    /**
     * Looks up the platform's status_bar_height dimension by name and returns 0 when the resource
     * id is not found, which leaves the top padding in onCreate at 0.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // BillingProcessor gets first look at every result so purchase flows complete; results it
        // does not recognise go on to the QR branch below.
        if (!billingProcessor.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
        // QR flow: read the scanned JSON, send an encoded request to the premium API, and if the
        // server accepts it, extend premium by one month and then register the activation.
        if (requestCode == barcodeRequestCode) {
            if (resultCode == CommonStatusCodes.SUCCESS) {
                if (data != null) {
                    // The scanner returns its Barcode parcelable under the "Barcode" extra key.
                    Barcode barcode = data.getParcelableExtra("Barcode");
                    if(data!=null){
                        Gson gson=new Gson();
                        try {
                            // The scanned text must be JSON. A parse failure, or a null barcode,
                            // throws here and ends up in the catch block below before any dialog
                            // appears.
                            QrScanResult acceptRequestModel=gson.fromJson(barcode.displayValue,QrScanResult.class);
                            QrRequest qrCodeRequest=new QrRequest();
                            String user=String.valueOf(HelloUserPreferences.getInstance().getHelloUserId());
                            String payload=acceptRequestModel.payload;
                            // The request object goes to JSON and then to Base64 with URL_SAFE,
                            // which uses '-' and '_' instead of '+' and '/', and NO_WRAP, which
                            // adds no line breaks, so the string can travel in a URL.
                            String base4=Base64.encodeToString(new Gson().toJson(qrCodeRequest).getBytes(),
                                    Base64.URL_SAFE | Base64.NO_WRAP);
                            // The blocking dialog is shown before the network call, and the server
                            // response and failure branches below dismiss it.
                            ProgressDialog progressDialog=new ProgressDialog(this);
                            progressDialog.setMessage(getString(R.string.please_wait));
                            progressDialog.show();
                            // Retrofit on Android delivers these callbacks on the main thread,
                            // which lets them touch views and the dialog directly.
                            HelloApi.FactoryHelloPremium.getInstance().qrCode(base4).enqueue(new Callback<QrCodeModel>() {
                                @Override
                                public void onResponse(Call<QrCodeModel> call, Response<QrCodeModel> response) {
                                    QrCodeModel qrCodeModel=response.body();
                                    if(qrCodeModel!=null){
                                        // A non-null body with success false means the server
                                        // rejected the code, and its message is shown instead.
                                        if(qrCodeModel.getSuccess()){
                                            // The expiry is passed as epoch milliseconds one
                                            // calendar month from now. For example, a scan on 10
                                            // March at 14:00 stores 10 April at 14:00.
                                            UpdateUserHelper.updateSubscribedUserPurchaseForNextMonth(addMonthsToADate(Calendar.getInstance().getTime(),1).getTime(), new CustomQueryHelperCallback.CurrentUser() {
                                                @Override
                                                public void onDataUpdatedSuccess(QBCustomObject qbCustomObject) {
                                                    // The arguments are user id, product id, start time
                                                    // in milliseconds, end time in milliseconds and an
                                                    // order id. The order id is empty because no store
                                                    // purchase is behind this activation.
                                                    HelloApi.Factory.getInstance().subscription_activation(String.valueOf(HelloUserPreferences.getInstance().getHelloUserId()),"net.lanrenia.hello.premium.user"
                                                            ,String.valueOf(new Date().getTime()),String.valueOf( addMonthsToADate(Calendar.getInstance().getTime(),1).getTime()),"").enqueue(new Callback() {
                                                        @Override
                                                        public void onResponse(Call call, Response response) {
                                                            Object user=response.body();
                                                            progressDialog.dismiss();
                                                            if(user!=null){
                                                                // RESULT_OK tells the caller that premium was
                                                                // activated before the shop closes.
                                                                setResult(RESULT_OK);
                                                                finish();
                                                            }else{
                                                                Snackbar.make(binding.getRoot(),"Server Error",Snackbar.LENGTH_LONG).show();
                                                            }
                                                        }
                                                        @Override
                                                        public void onFailure(Call call, Throwable t) {
                                                            Snackbar.make(binding.getRoot(),t.getLocalizedMessage(),Snackbar.LENGTH_LONG).show();
                                                            progressDialog.dismiss();
                                                        }
                                                    });
                                                }

                                                @Override
                                                public void onDataUpdatedError() {
                                                }
                                            });
                                        }else{
                                            // Shows the server's own reason for rejecting the
                                            // scanned code.
                                            Snackbar.make(binding.getRoot(),qrCodeModel.getMessage(),Snackbar.LENGTH_LONG).show();
                                            progressDialog.dismiss();
                                        }
                                    }else{
                                        // A null body, such as a non-2xx response or an empty
                                        // body, is treated as a generic server error.
                                        Snackbar.make(binding.getRoot(),"Server Error",Snackbar.LENGTH_LONG).show();
                                        progressDialog.dismiss();
                                    }
                                }

                                @Override
                                public void onFailure(Call<QrCodeModel> call, Throwable t) {
                                    Snackbar.make(binding.getRoot(),t.getLocalizedMessage(),Snackbar.LENGTH_LONG).show();
                                    progressDialog.dismiss();
                                }
                            });
                        }catch (Exception e){
                            // Catches JSON parsing errors and any other exception thrown while
                            // building or sending the request, and shows a fixed message about the
                            // code's format.
                            Snackbar.make(binding.getRoot(),"Kodi eshte ne formatin e gabuar !!",Snackbar.LENGTH_LONG).show();
                        }
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Called by BillingProcessor once its connection to the store is ready; listings and the
     * presenter's query helper are only set up from this point on.
     */
    @Override
    public void onBillingInitialized() {

        billingQueryHelper = new BillingQueryHelper(billingProcessor);
        // The presenter can only run billing queries after this call, so it must follow billing
        // initialization.
        presenter.setupBillingQueryHelper(billingQueryHelper);
        // These ids must match the store's in-app product ids exactly, because the switch
        // statements below and in onProductPurchased compare against the same literals.
        final ArrayList<String> purchaseIds = new ArrayList<>();
        purchaseIds.add("2000.superhearts");
        purchaseIds.add("300.superhearts");
        purchaseIds.add("600.superhearts");

        final ArrayList<String> subscriptionIds = new ArrayList<>();
        subscriptionIds.add("net.lanrenia.hello.premium.user");
        subscriptionIds.add("net.lanrenia.hello.premium.user.6months");
        subscriptionIds.add("net.lanrenia.hello.premium.user.12months");

        // The lookups and label updates run in a runnable posted to the main looper, so the view
        // writes happen on the UI thread whatever thread delivered the billing callback.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<SkuDetails> subscriptionListings = billingProcessor.getPurchaseListingDetails(purchaseIds);
                List<SkuDetails> productIdsLIst = billingProcessor.getSubscriptionListingDetails(subscriptionIds);
                if(productIdsLIst!=null){
                    for (SkuDetails skuDetails:productIdsLIst) {

                        switch (skuDetails.productId){
                            case "net.lanrenia.hello.premium.user":
                                break;
                            case "net.lanrenia.hello.premium.user.6months":
                                break;
                            case "net.lanrenia.hello.premium.user.12months":
                                break;
                        }
                    }
                }
                // When the listing lookup returns null, the price labels named here are set to
                // "--" placeholders instead of prices.
                if (subscriptionListings == null) {
                    binding.mounths12perMounth.setText("--");
                    binding.mounths6perMounth.setText("--");
                    binding.mounths1perMounth.setText("--");
                    binding.mounths6textView11.setText("--");
                    binding.textView11.setText("--");
                } else {
                    // Each listing fills the label for its product id; ids outside the three cases
                    // are ignored.
                    for (SkuDetails skuDetails : subscriptionListings) {
                        switch (skuDetails.productId) {
                            case "2000.superhearts":
                                binding.superhearts2000price.setText(skuDetails.priceText);
                                break;
                            case "300.superhearts":
                                binding.superhearts300price.setText(skuDetails.priceText);
                                break;
                            case "600.superhearts":
                                binding.superhearts600price.setText(skuDetails.priceText);
                                break;
                        }
                    }
                }
                if (productIdsLIst != null) {

                    for (SkuDetails skuDetails : productIdsLIst) {
                        switch (skuDetails.productId) {
                            case "net.lanrenia.hello.premium.user":
                                binding.months1TextView.setText(skuDetails.priceText);
                                // priceValue is a number while priceText is the store's formatted
                                // string. "%.2f" uses the default locale, so some devices show a
                                // comma as the decimal separator.
                                binding.mounths1perMounth.setText(String.format("%.2f", skuDetails.priceValue) + "/mo");
                                break;
                            case "net.lanrenia.hello.premium.user.6months":
                                binding.months6TextView.setText(skuDetails.priceText);
                                // The per-month figure is the total divided by 6. For example, a
                                // priceValue of 29.99 gives 4.998..., which formats as "5.00/mo".
                                binding.mounths6perMounth.setText(String.format("%.2f", skuDetails.priceValue/6) + "/mo");
                                break;
                            case "net.lanrenia.hello.premium.user.12months":
                                binding.months12TextView.setText(skuDetails.priceText);
                                // The per-month figure is the total divided by 12. For example, a
                                // priceValue of 59.99 gives 4.999..., which formats as "5.00/mo".
                                binding.mounths12perMounth.setText(String.format("%.2f", skuDetails.priceValue/12) + "/mo");
                                break;
                        }
                    }
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be assigned before anything below runs, because firstStep, refreshText and
        // every click handler read views through it.
        binding= DataBindingUtil.setContentView(this, R.layout.activity_shop);
        // Top padding equal to the status bar height starts the content below the status bar area.
        binding.mainLayout.setPadding(0,getStatusBarHeight(),0,0);
        // An alpha of 200 out of 255 leaves the background about 78% opaque.
        binding.mainLayout.getBackground().setAlpha(200);
        Utils.trackScreenWithData("HScreenShopinCall", null, getHelloApplication());
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.setCurrentScreen(this, "HScreenShopinCall", null /* class override */);
        isSubscription =getIntent().getBooleanExtra("isSubcription",false);
        extraText=getIntent().getStringExtra("text");
        // The title text is interpreted as HTML, so the caller can pass markup in the "text"
        // extra.
        binding.title.setText(Utils.gethtmlText(extraText));
        if(isSubscription){
            binding.subscriptionShop.setVisibility(View.VISIBLE);
            binding.superHeartShop.setVisibility(View.GONE);
        }else{
            binding.subscriptionShop.setVisibility(View.GONE);
            binding.superHeartShop.setVisibility(View.VISIBLE);
        }
        // Shows the current heart balance at once; onResume refreshes it again after returning
        // from other screens.
        refreshText();
        userHelper = new UpdateUserHelper(this);
        presenter=new ShopPresenter(this,this);
        firstStep();
        // Must run before the user can tap a purchase or subscribe button, since those handlers
        // call billingProcessor directly.
        setupBillingService();
        // Page order here sets the order for strings, images and dots below: gender filter, video
        // calls, unlimited time, chat, call last person, VIP badge, unlimited access.
        header = new String[]{getString(R.string.gender_filter),
                getString(R.string.video_calls), getString(R.string.unlimited_time_header),
                getString(R.string.chat), getString(R.string.call_last_person),
                getString(R.string.vip_badge), getString(R.string.unlimited_access)};

        strings = new String[]{getString(R.string.active_genter_filter), getString(R.string.interaction_video),
                getString(R.string.unlimited_time), getString(R.string.text_via_chat),
                getString(R.string.last_person_call), getString(R.string.stand_crowd),
                getString(R.string.nothing_can_stop_tou)};

        images = new int[]{R.drawable.ic_female_shop, R.drawable.ic_video_shop,
                R.mipmap.unlimited_time, R.drawable.ic_chat_shop,
                R.mipmap.call_last_person, R.drawable.ic_crown_shop,
                R.drawable.ic_premium_shop};

        dots = new int[]{getResources().getColor(R.color.hello_pink), getResources().getColor(R.color.hello_pink),
                getResources().getColor(R.color.hello_splash_screen), getResources().getColor(R.color.hello_orange),
                getResources().getColor(R.color.hello_light_green), getResources().getColor(R.color.hello_orange),
                getResources().getColor(R.color.hello_splash_screen)};

        ShopAdapter shopAdapter=new ShopAdapter(items);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        // The adapter also gets the dots indicator view along with the four parallel arrays.
        PagerAdapter pagerAdapter=new PagerAdapter(strings,header,images,dots,binding.dotsIndicator, this);
        binding.viewPager2.setAdapter(pagerAdapter);
        binding.dotsIndicator.setViewPager2(binding.viewPager2);
        // The transformer does nothing to the page, so pages move with no extra animation.
        binding.viewPager2.setPageTransformer(new ViewPager2.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
            }
        });
        binding.superhearts300.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                // Only the 300-heart pack passes an extra-parameters bundle to purchase; the other
                // packs use the two-argument overload.
                bundle.putInt("id",123123);
                billingProcessor.purchase(ShopActivity.this, "300.superhearts","",bundle);
            }
        });
        binding.superhearts600.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                billingProcessor.purchase(ShopActivity.this, "600.superhearts");
            }
        });
        binding.superhearts2000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                billingProcessor.purchase(ShopActivity.this, "2000.superhearts");
            }
        });
        // Switches from the heart-pack panel to the subscription panel without restarting, and
        // clears the title because that text was for the heart-pack view.
        binding.HelloUlimitedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.subscriptionShop.setVisibility(View.VISIBLE);
                binding.superHeartShop.setVisibility(View.GONE);
                binding.title.setText("");
            }
        });
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.backSubcription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each of the three plan cards sets selectedPlan and restyles all three cards. The chosen
        // card gets the border and elevation and shows its bottom text, and its labels turn dark,
        // with the price label bold. The other two lose their background, hide their bottom text
        // and turn grey.
        binding.mounths1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPlan=1;
                binding.mounths1.setElevation(4);
                binding.mounths1.setBackground(getDrawable(R.drawable.shop_border));
                binding.mounths6.setBackgroundResource(0);
                binding.mounths12.setBackgroundResource(0);
                binding.months1TextBottom.setVisibility(View.VISIBLE);
                binding.months12TextBottom.setVisibility(View.INVISIBLE);
                binding.months6TextBottom.setVisibility(View.INVISIBLE);

                binding.mounths1textView.setTextColor(getResources().getColor(R.color.black_70_transparent));
                binding.munths12textView.setTextColor(getResources().getColor(R.color.hello_chat_text_gray));
                binding.mounths6textView.setTextColor(getResources().getColor(R.color.hello_chat_text_gray));
                binding.months1TextView.setTextColor(getResources().getColor(R.color.black_70_transparent));
                binding.months12TextView.setTextColor(getResources().getColor(R.color.hello_chat_text_gray));
                binding.months6TextView.setTextColor(getResources().getColor(R.color.hello_chat_text_gray));
                binding.months1TextView.setTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD));
                binding.months12TextView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
                binding.months6TextView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
            }
        });
        // Same restyling as the monthly card, with the six-month card as the chosen one; this
        // matches the default selectedPlan of 2.
        binding.mounths6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPlan=2;
                binding.mounths6.setElevation(4);
                binding.mounths6.setBackground(getDrawable(R.drawable.shop_border));
                binding.mounths1.setBackgroundResource(0);
                binding.mounths12.setBackgroundResource(0);
                binding.months1TextBottom.setVisibility(View.INVISIBLE);
                binding.months6TextBottom.setVisibility(View.VISIBLE);
                binding.months12TextBottom.setVisibility(View.INVISIBLE);

                binding.mounths1textView.setTextColor(getResources().getColor(R.color.hello_chat_text_gray));
                binding.munths12textView.setTextColor(getResources().getColor(R.color.hello_chat_text_gray));
                binding.mounths6textView.setTextColor(getResources().getColor(R.color.black_70_transparent));
                binding.months1TextView.setTextColor(getResources().getColor(R.color.hello_chat_text_gray));
                binding.months12TextView.setTextColor(getResources().getColor(R.color.hello_chat_text_gray));
                binding.months6TextView.setTextColor(getResources().getColor(R.color.black_70_transparent));

                binding.months1TextView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
                binding.months12TextView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
                binding.months6TextView.setTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD));
            }
        });
        binding.mounths12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPlan=3;
                binding.mounths12.setBackground(getDrawable(R.drawable.shop_border));
                binding.mounths12.setElevation(4);
                // Only the twelve-month card resets its vertical translation when selected.
                binding.mounths12.setTranslationY(0);
                binding.mounths1.setBackgroundResource(0);
                binding.mounths6.setBackgroundResource(0);
                binding.months1TextBottom.setVisibility(View.INVISIBLE);
                binding.months6TextBottom.setVisibility(View.INVISIBLE);
                binding.months12TextBottom.setVisibility(View.VISIBLE);
                binding.mounths1textView.setTextColor(getResources().getColor(R.color.hello_chat_text_gray));
                binding.munths12textView.setTextColor(getResources().getColor(R.color.black_70_transparent));
                binding.mounths6textView.setTextColor(getResources().getColor(R.color.hello_chat_text_gray));
                binding.months1TextView.setTextColor(getResources().getColor(R.color.hello_chat_text_gray));
                binding.months12TextView.setTextColor(getResources().getColor(R.color.black_70_transparent));
                binding.months6TextView.setTextColor(getResources().getColor(R.color.hello_chat_text_gray));
                binding.months1TextView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
                binding.months12TextView.setTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD));
                binding.months6TextView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
            }
        });
        binding.subscribeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the store subscription flow for the plan held in selectedPlan.
                userSubscribe();

            }
        });
    }


    /**
     * Reports failures from UpdateUserHelper, which was constructed with this activity as its
     * callback.
     */
    @Override
    public void onDataUpdatedError() {

        Snackbar.make(binding.getRoot(), "Error", Snackbar.LENGTH_LONG).show();
    }

    /**
     * Success callback for updates made through userHelper.
     */
    @Override
    public void onDataUpdatedSuccess(QBCustomObject qbCustomObject) {
        Snackbar.make(binding.getRoot(), "Success", Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onDestroy() {
        // billingProcessor can still be null if onCreate stopped before setupBillingService, so
        // release is guarded; it runs before super.onDestroy.
        if (billingProcessor != null) {
            billingProcessor.release();
        }
        super.onDestroy();
    }

    /**
     * BillingProcessor calls this after the store confirms a purchase. The premium expiry is set
     * in QuickBlox first, and only when that succeeds is the server activation request sent.
     */
    @Override
    public void onProductPurchased(final String productId, TransactionDetails details) {
        // Each subscription branch pushes the stored expiry forward by its own length: 1 month
        // here, 6 and 12 in the branches below.
        if(productId.equals("net.lanrenia.hello.premium.user")){
            UpdateUserHelper.updateSubscribedUserPurchaseForNextMonth(addMonthsToADate(Calendar.getInstance().getTime(),1).getTime(), new CustomQueryHelperCallback.CurrentUser() {
                @Override
                public void onDataUpdatedSuccess(QBCustomObject qbCustomObject) {
                    // The store's order id from the purchase data goes to the server with the
                    // activation, unlike the QR flow, which sends an empty string.
                    HelloApi.Factory.getInstance().subscription_activation(String.valueOf(HelloUserPreferences.getInstance().getHelloUserId()),"net.lanrenia.hello.premium.user"
                            ,String.valueOf(new Date().getTime()),String.valueOf( addMonthsToADate(Calendar.getInstance().getTime(),1).getTime()),details.purchaseInfo.purchaseData.orderId).enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            Object user=response.body();
                            // Only a null body is reported; a non-null body gets no further
                            // handling.
                            if(user==null){
                                Snackbar.make(binding.getRoot(),"Server Error",Snackbar.LENGTH_LONG).show();

                            }
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            Snackbar.make(binding.getRoot(),t.getLocalizedMessage(),Snackbar.LENGTH_LONG).show();
                        }
                    });
                }

                @Override
                public void onDataUpdatedError() {

                }
            });
        }else if(productId.equals("net.lanrenia.hello.premium.user.6months")){
            // The six-month plan stores an expiry six calendar months from now. For example, a
            // purchase on 31 August gives 28 or 29 February, after clamping.
            UpdateUserHelper.updateSubscribedUserPurchaseForNextMonth(addMonthsToADate(Calendar.getInstance().getTime(),6).getTime(), new CustomQueryHelperCallback.CurrentUser() {
                @Override
                public void onDataUpdatedSuccess(QBCustomObject qbCustomObject) {
                    HelloApi.Factory.getInstance().subscription_activation(String.valueOf(HelloUserPreferences.getInstance().getHelloUserId()),"net.lanrenia.hello.premium.user.6months"
                            ,String.valueOf(new Date().getTime()),String.valueOf( addMonthsToADate(Calendar.getInstance().getTime(),1).getTime()),
                            details.purchaseInfo.purchaseData.orderId).enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            Object user=response.body();
                            if(user==null){
                                Snackbar.make(binding.getRoot(),"Server Error",Snackbar.LENGTH_LONG).show();

                            }
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            Snackbar.make(binding.getRoot(),t.getLocalizedMessage(),Snackbar.LENGTH_LONG).show();
                        }
                    });
                }

                @Override
                public void onDataUpdatedError() {

                }
            });
        }else if(productId.equals("net.lanrenia.hello.premium.user.12months")){
            // The twelve-month plan stores an expiry twelve calendar months from now.
            UpdateUserHelper.updateSubscribedUserPurchaseForNextMonth(addMonthsToADate(Calendar.getInstance().getTime(),12).getTime(), new CustomQueryHelperCallback.CurrentUser() {
                @Override
                public void onDataUpdatedSuccess(QBCustomObject qbCustomObject) {
                    HelloApi.Factory.getInstance().subscription_activation(String.valueOf(HelloUserPreferences.getInstance().getHelloUserId()),"net.lanrenia.hello.premium.user.12months"
                            ,String.valueOf(new Date().getTime()),String.valueOf( addMonthsToADate(Calendar.getInstance().getTime(),1).getTime()),details.purchaseInfo.purchaseData.orderId).enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            Object user=response.body();
                            if(user==null){
                                Snackbar.make(binding.getRoot(),"Server Error",Snackbar.LENGTH_LONG).show();

                            }
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            Snackbar.make(binding.getRoot(),t.getLocalizedMessage(),Snackbar.LENGTH_LONG).show();
                        }
                    });

                }

                @Override
                public void onDataUpdatedError() {

                }
            });
        }
        // Heart packs are consumed so the same product can be bought again, and the presenter then
        // adds the pack's count to the "total_super_hearts" field.
        switch (productId) {
            case "2000.superhearts":
                billingProcessor.consumePurchase("2000.superhearts");
                presenter.getUpdatedUserData(userHelper, "total_super_hearts", 2000);
                break;
            case "300.superhearts":
                billingProcessor.consumePurchase("300.superhearts");
                presenter.getUpdatedUserData(userHelper, "total_super_hearts", 300);
                break;
            case "600.superhearts":
                billingProcessor.consumePurchase("600.superhearts");
                presenter.getUpdatedUserData(userHelper, "total_super_hearts", 600);
                break;
        }
        // The activity finishes right after starting these updates, so the network and QuickBlox
        // callbacks above finish after the screen is gone.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the balance label whenever the screen returns to the foreground, for example
        // after the store purchase dialog closes.
        refreshText();
    }

    @Override
    public void showUpdatedUseData(QBCustomObject correctUser) {

    }


    public void refreshText() {
        try {
            // The balance is wrapped in an HTML font tag so it shows in a highlight colour;
            // Utils.gethtmlText turns the markup into styled text.
            String sentence = "Your current balance is <font color= #45AAF2>" + HelloUserPreferences.getInstance().getHelloUserSuperHearts() + "</font> ";
            binding.text.setText(Utils.gethtmlText(sentence));
        }
        catch (Exception e){
            // If the HTML path throws, the same sentence is shown as plain text without the
            // coloured number.
            binding.text.setText("Your current balance is " + HelloUserPreferences.getInstance().getHelloUserSuperHearts());
        }
    }
    /**
     * Billing errors, including a cancelled purchase, produce no message on this screen.
     */
    @Override
    public void onBillingError(int errorCode, Throwable error) {
    }

    @Override
    public void onPurchaseHistoryRestored() {
    }

    public void setupBillingService() {
        // The second argument is the license key string passed to the library. Passing this
        // activity as the handler is what routes onBillingInitialized and onProductPurchased back
        // here.
        billingProcessor=new BillingProcessor(this,
                "YOUR_GOOGLE_PLAY_LICENSE_KEY",
                this);
    }
    public void userSubscribe()
    {
        // Any selectedPlan value other than 1, 2 or 3 falls through the switch and starts no
        // purchase.
        switch (selectedPlan){
            case 1:
                billingProcessor.subscribe(this, "net.lanrenia.hello.premium.user");
                break;
            case 2:
                billingProcessor.subscribe(this, "net.lanrenia.hello.premium.user.6months");
                break;
            case 3:
                billingProcessor.subscribe(this, "net.lanrenia.hello.premium.user.12months");
                break;
        }
    }
    /**
     * Gson serializes this for the QR request, and with no fields its JSON form is {}.
     */
    class QrRequest{}
    /**
     * Target type for the scanned JSON in the QR flow; its payload field is read after parsing.
     */
    abstract class QrScanResult{ String payload;}
}
