/*
 * Callback contracts for billing lookups: one for a single product's price, one for a list of
 * product details, and one for a subscription status string. The helper calls them before its
 * lookup returns.
 */
package net.lanrenia.hello.helpers.playStore;

import com.anjlab.android.iab.v3.SkuDetails;

import java.util.List;

public interface BillingQueryCallbacks {

    interface GetProductPriceCallback {

        void onProductPriceSuccess(String productSkuCode,
                                   double productPriceValue,
                                   String productPriceCurrencyText,
                                   String priceCurrency);

        void onProductPriceError();
    }

    interface GetPurchaseListCallback {

        void onGetPurchaseListSuccess(List<SkuDetails> skuDetails);

        /**
         * Same signature as the price callback's error method, so a class that implements both
         * interfaces handles both failures in one method.
         */
        void onProductPriceError();
    }

    interface GetSubscriptionStatusCallback {

        void onProductSubscriptionStatusPlayStore(String subscriptionStatus);
    }
}
