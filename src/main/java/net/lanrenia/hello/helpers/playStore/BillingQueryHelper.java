/*
 * Wraps a BillingProcessor so its direct lookups deliver results through callbacks. It covers a
 * single SKU's price, a list of SKU details, and whether a product subscription is active. Each
 * method queries the processor and then calls the caller's callback on the same thread before
 * returning. The processor comes only from the constructor and is kept for the helper's lifetime.
 */
package net.lanrenia.hello.helpers.playStore;

import android.util.Log;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;

import java.util.ArrayList;
import java.util.List;

public class BillingQueryHelper {

    private BillingProcessor billingProcessor;

    public BillingQueryHelper(BillingProcessor billingProcessor) {
        this.billingProcessor = billingProcessor;
    }

    public void getProductListingDetails(String subscriptionPlayStorePriceId,
                                         BillingQueryCallbacks.GetProductPriceCallback getProductPriceCallback) {
        // Either the error method or the success method fires on each call, never both. On success
        // the callback gets productId, priceValue, priceText and currency in that order, so
        // priceText lands in productPriceCurrencyText and currency in priceCurrency.
        SkuDetails productSkuDetails = billingProcessor.getPurchaseListingDetails(subscriptionPlayStorePriceId);
        if (productSkuDetails == null) {
            Log.e("Sku details is null", "");
            getProductPriceCallback.onProductPriceError();
        } else {
            getProductPriceCallback.onProductPriceSuccess(productSkuDetails.productId,
                    productSkuDetails.priceValue,
                    productSkuDetails.priceText,
                    productSkuDetails.currency);
        }
    }

    public void getPurchaseListingDetails(ArrayList<String> skuList,
                                          BillingQueryCallbacks.GetPurchaseListCallback getPurchaseListCallback) {
        List<SkuDetails> skuDetails = billingProcessor.getPurchaseListingDetails(skuList);
        // A null list is reported through the list callback's own error method.
        if (skuDetails == null) {
            getPurchaseListCallback.onProductPriceError();
        }
    }

    public void getSubscriptionStatus(String productId,
                                      BillingQueryCallbacks.GetSubscriptionStatusCallback getSubscriptionStatusCallback) {
        // Maps isSubscribed to one of two fixed strings. Any product that is not subscribed,
        // including one never bought, is reported as SUBSCRIPTION_STATUS_EXPIRED.
        if (billingProcessor.isSubscribed(productId)) {
            Log.d("Subscription status ", "SUBSCRIPTION_STATUS_ACTIVE");
            getSubscriptionStatusCallback.onProductSubscriptionStatusPlayStore("SUBSCRIPTION_STATUS_ACTIVE");
        } else {
            Log.d("Subscription status ", "SUBSCRIPTION_STATUS_EXPIRED");
            getSubscriptionStatusCallback.onProductSubscriptionStatusPlayStore("SUBSCRIPTION_STATUS_EXPIRED");
        }
    }
}
