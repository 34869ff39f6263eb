/*
 * Runs the shop screen. It fills a seven-page feature carousel, shows the user's superheart
 * balance, pins and fades a recycler view as the page scrolls, and lets the user switch between a
 * week plan card and a month plan card. It also runs a QR redeem flow: startBarcodeScan checks the
 * camera permission and opens BarcodeCaptureActivity. onActivityResult then parses the scanned
 * JSON, Base64-encodes a request body and sends it through HelloApi. On success it hands a date
 * one month ahead to UpdateUserHelper, whose outcome comes back through onDataUpdatedSuccess or
 * onDataUpdatedError. All UI work goes through the shared binding, which exists only once
 * onCreateView has run.
 */
package net.lanrenia.hello.fragments;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.quickblox.customobjects.model.QBCustomObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import net.lanrenia.hello.Camera.barcode.BarcodeCaptureActivity;
import net.lanrenia.hello.R;
import net.lanrenia.hello.activities.ProfileActivity;
import net.lanrenia.hello.adapters.PagerAdapter;
import net.lanrenia.hello.adapters.ShopAdapter;
import net.lanrenia.hello.databinding.FragmentShop2Binding;
import net.lanrenia.hello.helpers.CustomQueryHelperCallback;
import net.lanrenia.hello.models.jsons.QrCodeModel;
import net.lanrenia.hello.models.preferences.HelloUserPreferences;
import net.lanrenia.hello.services.HelloApi;
import net.lanrenia.hello.shopTestFragments.ShopContract;
import net.lanrenia.hello.shopTestFragments.ShopPresenter;
import net.lanrenia.hello.util.Utility;
import net.lanrenia.hello.utils.UpdateUserHelper;
import net.lanrenia.hello.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopFragment extends Fragment implements CustomQueryHelperCallback.CurrentUser, ShopContract.View {

    /**
     * header, strings, images and dots are parallel arrays indexed by carousel page, each seven
     * entries long, so adding a page means adding an entry at the same position in all four.
     */
    public String[] header;
    public String[] strings;
    public int[] images;
    public int[] dots;

    /**
     * Set in onCreateView and used by every listener and network callback below; it is null before
     * that.
     */
    FragmentShop2Binding binding;

    ArrayList<String> items;
    /**
     * Tags the scanner launch so onActivityResult can tell the scan result from other results.
     */
    private Integer barcodeRequestCode = 2;

    /**
     * 2 marks the month card as selected and 1 the week card; starting at 2 makes the month card
     * the default, so the first tap on it subscribes rather than selects.
     */
    private int selectedPlan = 2;

    public ShopFragment() {

    }

    /**
     * When the camera permission is missing, this call only requests it and returns, so no scan
     * starts; the scanner opens on a later call once the permission is held.
     */
    private void startBarcodeScan() {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted
            Utils.logDebug("Hello", "Permission not granted...");

            // No explanation is shown, so the camera is asked for whether or not one is due; the
            // first request comes before any is due.
            Utils.logDebug("Hello", "Permission requested...");
            // The request goes through the activity with code 1245, so its result is delivered to
            // the activity, not to this fragment.
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.CAMERA},
                    1245);
        } else {

            Intent i = new Intent(getContext(), BarcodeCaptureActivity.class);
            // Started from the fragment so the result comes back to this fragment's
            // onActivityResult with barcodeRequestCode.
            startActivityForResult(i, barcodeRequestCode);


        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_shop2, container, false);
        return binding.getRoot();
    }

    /**
     * Shape Gson reads from the scanned text: a JSON object whose qrValue field becomes this
     * field.
     */
    abstract class QrScanPayload {
        String qrValue;
    }

    /**
     * Gson serializes this into the JSON that is Base64-encoded for the request; it declares no
     * fields.
     */
    class QrRequestBody {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only a successful scan with a non-null intent is handled; any other result falls through
        // to super.
        if (requestCode == barcodeRequestCode) {
            if (resultCode == CommonStatusCodes.SUCCESS) {
                if (intent != null) {
                    Barcode barcode = intent.getParcelableExtra("Barcode");
                    Gson gson = new Gson();


                    // Catches any exception thrown while parsing or building the request, such as
                    // non-JSON scan text, and shows one fixed message. Exceptions inside the
                    // callbacks are not caught here, because those run later.
                    try {
                        QrScanPayload payload = gson.fromJson(barcode.displayValue, QrScanPayload.class);
                        QrRequestBody requestBody = new QrRequestBody();
                        String hId = String.valueOf(HelloUserPreferences.getInstance().getHelloUserId());
                        String qrValue = payload.qrValue;
                        String json = new Gson().toJson(requestBody);

                        // URL_SAFE writes - and _ in place of + and /, and NO_WRAP keeps the
                        // output on one line; for example "{}" becomes "e30=", with its padding
                        // kept.
                        String data = Base64.encodeToString(json.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
                        // Shown before the call is queued; the error and failure branches below
                        // dismiss it.
                        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
                        progressDialog.setMessage(getActivity().getString(R.string.please_wait));
                        progressDialog.show();
                        // enqueue runs the request off the main thread, and Retrofit on Android
                        // delivers these callbacks on the main thread, so they may touch views.
                        HelloApi.FactoryHelloPremium.getInstance().qrCode(data).enqueue(new Callback<QrCodeModel>() {
                            @Override
                            public void onResponse(Call<QrCodeModel> call, Response<QrCodeModel> response) {
                                // Retrofit returns a null body for a non-2xx response, which lands
                                // in the "Server Error" branch.
                                QrCodeModel body = response.body();
                                if (body != null) {
                                    if (body.getSuccess()) {
                                        Calendar c = Calendar.getInstance();
                                        // The new expiry is now plus one calendar month, passed in
                                        // milliseconds; this fragment is the callback for the
                                        // update's result.
                                        Date d = addMonthsToADate(c.getTime(), 1);
                                        UpdateUserHelper.updateSubscribedUserPurchaseForNextMonth(d.getTime(), ShopFragment.this);

                                    } else {
                                        // Shows the failure message sent by the server.
                                        Snackbar.make(binding.getRoot(), body.getMessage(), Snackbar.LENGTH_LONG).show();
                                        progressDialog.dismiss();
                                    }
                                } else {
                                    Snackbar.make(binding.getRoot(), "Server Error", Snackbar.LENGTH_LONG).show();
                                    progressDialog.dismiss();
                                }
                            }

                            @Override
                            public void onFailure(Call<QrCodeModel> call, Throwable t) {
                                // Reached on network or conversion errors, when no response was
                                // received.
                                Snackbar.make(binding.getRoot(), t.getLocalizedMessage(), Snackbar.LENGTH_LONG).show();
                                progressDialog.dismiss();
                            }
                        });
                    }
                    catch (Exception e)
                    {
                        Snackbar.make(binding.getRoot(), "Kodi eshte ne formatin e gabuar !!", Snackbar.LENGTH_LONG).show();
                    }

                }
            }
        }

        // Called for every request code so results this fragment ignores still reach the base
        // handling.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Calendar.add clamps the day to the target month's length, so Jan 31 plus 1 becomes Feb 28,
     * or Feb 29 in a leap year. A negative count moves back, and the current default time zone is
     * used.
     */
    public Date addMonthsToADate(Date date, int numberOfMonthToBeAdded) {

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.MONTH, numberOfMonthToBeAdded);
        return cal.getTime();

    }

    /**
     * Reached through UpdateUserHelper after the subscription update following a successful QR
     * redeem.
     */
    @Override
    public void onDataUpdatedSuccess(QBCustomObject qbCustomObject) {
        Snackbar.make(binding.getRoot(), "Success", Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onDataUpdatedError() {
        Snackbar.make(binding.getRoot(), "Error", Snackbar.LENGTH_LONG).show();
    }

    /**
     * Part of ShopContract.View; nothing is shown for this event.
     */
    @Override
    public void showUpdatedUseData(QBCustomObject qbCustomObject) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Looks up the platform's status bar dimension by name; getIdentifier returns 0 when it is
     * absent, and the method then returns 0 pixels.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Refreshes the balance each time the screen returns, since it may have changed elsewhere, and
     * jumps the scroll back to the top.
     */
    public void onResume() {
        super.onResume();
        refreshText();
        binding.nestedScrollView.setScrollY(0);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Pushes the content down by the status bar height so the top of the layout is not drawn
        // under the status bar.
        binding.mainLayout.setPadding(0, getStatusBarHeight(), 0, 0);
        binding.profileIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), ProfileActivity.class));
            }
        });

        Utility.changePlaceholer(binding.profileIcon, getContext());

        refreshText();


        UpdateUserHelper updateUserHelper = new UpdateUserHelper(getActivity());

        ShopPresenter presenter = new ShopPresenter(getContext(), this);

        // Carousel titles; each index pairs with the same index in strings, images and dots.
        header = new String[]{getString(R.string.gender_filter), getString(R.string.video_calls), getString(R.string.unlimited_time_header),
                getString(R.string.chat), getString(R.string.call_last_person), getString(R.string.vip_badge), getString(R.string.unlimited_access)};
        strings = new String[]{getString(R.string.active_genter_filter), getString(R.string.interaction_video), getString(R.string.unlimited_time),
                getString(R.string.text_via_chat), getString(R.string.last_person_call), getString(R.string.stand_crowd), getString(R.string.nothing_can_stop_tou)};

        images = new int[]{
                R.drawable.ic_female_shop,
                R.drawable.ic_video_shop,
                R.mipmap.unlimited_time,
                R.drawable.ic_chat_shop,
                R.mipmap.call_last_person,
                R.drawable.ic_crown_shop,
                R.drawable.ic_premium_shop};

        // Dot colour per carousel page, in the same order as header.
        dots = new int[]{
                getResources().getColor(R.color.hello_pink),
                getResources().getColor(R.color.hello_pink),
                getResources().getColor(R.color.hello_splash_screen),
                getResources().getColor(R.color.hello_orange),
                getResources().getColor(R.color.hello_light_green),
                getResources().getColor(R.color.hello_orange),
                getResources().getColor(R.color.hello_splash_screen),
        };

        ShopAdapter adapter = new ShopAdapter(items);

        LinearLayoutManager layoutManager = new LinearLayoutManager(
                getContext(),
                LinearLayoutManager.HORIZONTAL,
                false);

        // The adapter also receives the dots indicator, along with the four page arrays.
        PagerAdapter adaptaassets = new PagerAdapter(strings, header, images, dots, binding.dotsIndicator, getContext());
        binding.viewPager2.setAdapter(adaptaassets);
        binding.dotsIndicator.setViewPager2(binding.viewPager2);

        // This transformer leaves every page unchanged.
        binding.viewPager2.setPageTransformer(new ViewPager2.PageTransformer() {
            @Override
            public void transformPage(@NonNull View view, float v) {

            }
        });

        // Turns off the edge glow when the scroll view hits either end.
        binding.nestedScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);


        // Pins recyclerview1 in place while the page scrolls and fades it out as scrollY nears its
        // height. For example, with a height of 400, scrollY 100 gives alpha 0.75. A scroll past
        // 400 is set back to 400, which fires this listener again with alpha 0.
        binding.nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (binding.recyclerview1.getHeight() <= scrollY) {
                    binding.nestedScrollView.setScrollY(binding.recyclerview1.getHeight());

                }
                // Adding scrollY to its layout top cancels the scroll, so the view stays still on
                // screen.
                binding.recyclerview1.setY(binding.recyclerview1.getTop() + scrollY);


                float alpha;

                // Both branches use the same alpha formula; they differ only in how the log line
                // formats alpha.
                if (v.getChildAt(v.getChildCount() - 1) != null) {

                    if ((scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight()))
                            && scrollY > oldScrollY) {
                        //Boolean checks if over scroll for recyclerview has begun then it will proceed with invisibility start
                        alpha = (float) (1 - ((float) scrollY / binding.recyclerview1.getHeight()));
                        Log.d("Scroll", "scrollX: " + alpha +
                                "scrollY: " + scrollY +
                                "oldScrollX: " + oldScrollX +
                                "oldScrollY:" + oldScrollY);
                        binding.recyclerview1.setAlpha(alpha);

                    } else {
                        alpha = (float) (1 - ((float) scrollY / binding.recyclerview1.getHeight()));
                        Log.d("Scroll", "scrollX: " + String.format("%.2f", alpha) +
                                "scrollY: " + scrollY +
                                "oldScrollX: " + oldScrollX +
                                "oldScrollY:" + oldScrollY);
                        binding.recyclerview1.setAlpha(alpha);
                    }

                }
            }
        });

        // Tapping the QR button starts the permission check and scan flow.
        binding.qrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                BarcodeCaptureActivity barcodeCaptureActivity = new BarcodeCaptureActivity();

                startBarcodeScan();

            }
        });


        // Tapping the card that is already selected subscribes. Tapping the other card selects it
        // and swaps borders and text colours, so it takes two taps to subscribe from the
        // unselected card.
        binding.monthLayout.setOnClickListener(v -> {
            if (selectedPlan == 2) {
                userSubscribe();
            } else {
                selectedPlan = 2;
                binding.monthLayout.setElevation(4);
                binding.monthLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shop_border));
                binding.weekLayout.setBackgroundResource(R.drawable.shop_default_border);

                binding.mounths1textView.setTextColor(getResources().getColor(R.color.hello_chat_text_gray));
                binding.mounths6textView.setTextColor(getResources().getColor(R.color.black_70_transparent));
                binding.months1TextView.setTextColor(getResources().getColor(R.color.hello_chat_text_gray));
                binding.months1TextView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
            }
        });
        // Mirror of the month handler: this sets selectedPlan to 1 and uses the bold typeface
        // where the month card uses the normal one.
        binding.weekLayout.setOnClickListener(v -> {
            if (selectedPlan == 1) {
                userSubscribe();
            } else {
                selectedPlan = 1;
                binding.weekLayout.setElevation(4);
                binding.weekLayout.setBackground(getActivity().getDrawable(R.drawable.shop_border));
                binding.monthLayout.setBackgroundResource(R.drawable.shop_default_border);

                binding.mounths1textView.setTextColor(getResources().getColor(R.color.black_70_transparent));
                binding.mounths6textView.setTextColor(getResources().getColor(R.color.hello_chat_text_gray));
                binding.months1TextView.setTextColor(getResources().getColor(R.color.black_70_transparent));
                binding.months1TextView.setTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD));
            }
        });

        // Does the same as tapping the card that is already selected.
        binding.buttonShop.setOnClickListener(view12 -> userSubscribe());

    }

    public void userSubscribe() {
    }

    /**
     * Builds HTML where the balance is wrapped in a coloured font tag, for example 5 becomes
     * "<font color= #45AAF2>5</font> " after the localized prefix. If anything throws, it falls
     * back to plain text with the same prefix and number.
     */
    public void refreshText()
    {
        try {
            String startText = this.getResources().getText(R.string.your_current_superheart_balance_is).toString();
            String s = startText.concat(" <font color= #45AAF2>" + HelloUserPreferences.getInstance().getHelloUserSuperHearts()
                    + "</font> ");
            binding.textView5.setText(Utils.gethtmlText(s));
        }
        catch (Exception e)
        {
           binding.textView5.setText(this.getResources().getText(R.string.your_current_superheart_balance_is) + " " + HelloUserPreferences.getInstance().getHelloUserSuperHearts());

        }

    }
}
