/*
 * Exercises the older shop screens, where no store listing or camera is available. The first test
 * follows the female button of the gender filter into the shop. It checks that prices stay as
 * placeholders and that subscribing neither starts an activity nor closes the shop. The second
 * test hosts ShopFragment in a test activity and walks through the camera permission request and
 * the scanner launch. Because the scanner finishes without a result, the test hands back a barcode
 * result itself and checks the message for a malformed code.
 */
package net.lanrenia.hello.fragments;

import static net.lanrenia.hello.host.AppHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;

import net.lanrenia.hello.Camera.barcode.BarcodeCaptureActivity;
import net.lanrenia.hello.R;
import net.lanrenia.hello.activities.GenderFilterActivity;
import net.lanrenia.hello.activities.TestBillingActivity;
import net.lanrenia.hello.activities.shopActivity.ShopActivity;
import net.lanrenia.hello.host.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** The old shop: no store sells here, and the QR premium code needs a well-formed code. */
@RunWith(RobolectricTestRunner.class)
public class OldShopTest {
    @Before
    public void servers() {
        // Servers are started before each test, so the activities see the stub backends.
        AppHost.startServers();
    }

    @Test
    public void shopFromGenderFilterListsProductsAsUnavailableAndSellsNothing() {
        Activity filter = Robolectric.buildActivity(GenderFilterActivity.class).setup().get();
        filter.findViewById(R.id.buttonfemale).performClick();
        // The shop intent is the one the filter actually started, so any extras it sets reach
        // ShopActivity.
        Intent intent = shadowOf(filter).getNextStartedActivity();
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, intent).setup().get();
        TextView monthly = shop.findViewById(R.id.mounths1perMounth);
        // With no store listing, the monthly price text settles on the "--" placeholder; waitUntil
        // polls until it does.
        waitUntil("no store listing", () -> "--".contentEquals(monthly.getText()));
        assertEquals("--", ((TextView) shop.findViewById(R.id.mounths12perMounth)).getText().toString());

        shop.findViewById(R.id.subscribe_button).performClick();
        ShadowLooper.idleMainLooper();
        // A null here means the subscribe click launched no purchase or other screen.
        assertNull(shadowOf(shop).getNextStartedActivity());
        assertFalse(shop.isFinishing()); // a bought plan would close the shop
    }

    @Test
    public void malformedQrTextShowsTheCodesMessage() {
        TestBillingActivity host = Robolectric.buildActivity(TestBillingActivity.class).setup().get();
        ShopFragment shop = new ShopFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, shop).commitNow();

        // Without the camera the first tap asks for it.
        shop.requireView().findViewById(R.id.qrCode).performClick();
        // Before CAMERA is granted, the tap only requests it, and the request's first permission
        // is checked.
        assertEquals(Manifest.permission.CAMERA, shadowOf(host).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shop.requireView().findViewById(R.id.qrCode).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(BarcodeCaptureActivity.class.getName(), scan.intent.getComponent().getClassName());

        // The scanner finds no camera here and answers nothing.
        Activity scanner = Robolectric.buildActivity(BarcodeCaptureActivity.class, scan.intent).setup().get();
        assertTrue(scanner.isFinishing());
        assertNull(shadowOf(scanner).getResultIntent());

        Barcode barcode = new Barcode();
        barcode.displayValue = "not a premium code";
        // The result carries CommonStatusCodes.SUCCESS and a Barcode under the "Barcode" extra, as
        // a scan would. Its displayValue is text that is not a well-formed premium code.
        shadowOf(host).receiveResult(scan.intent, CommonStatusCodes.SUCCESS, new Intent().putExtra("Barcode", barcode));
        ShadowLooper.idleMainLooper();
        // Texts are gathered from the host window's whole view tree, so the message is found
        // wherever the fragment puts it.
        List<String> texts = AppHost.visibleTexts(host.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Kodi eshte ne formatin e gabuar !!"));
    }
}
