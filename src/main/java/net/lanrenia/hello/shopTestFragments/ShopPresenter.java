/*
 * Presenter that starts user-data updates and price lookups and routes their results to a
 * ShopContract.View. Purchase and VIP updates go through UpdateUserHelper with this presenter as
 * the listener, and successful results are forwarded to the view. Price lookups need a
 * BillingQueryHelper from setupBillingQueryHelper before getSubscriptionPrice is called.
 */
package net.lanrenia.hello.shopTestFragments;

import android.content.Context;

import com.quickblox.customobjects.model.QBCustomObject;

import java.util.List;

import net.lanrenia.hello.helpers.CustomQueryHelperCallback;
import net.lanrenia.hello.helpers.playStore.BillingQueryCallbacks;
import net.lanrenia.hello.helpers.playStore.BillingQueryHelper;
import net.lanrenia.hello.utils.UpdateUserHelper;

@SuppressWarnings("FieldCanBeLocal")
public class ShopPresenter implements CustomQueryHelperCallback.CurrentUser, BillingQueryCallbacks.GetProductPriceCallback {

    private ShopContract.View view;
    /**
     * Stays null until setupBillingQueryHelper runs. getSubscriptionPrice dereferences it, so
     * calling that method earlier throws NullPointerException.
     */
    private BillingQueryHelper billingQueryHelper;

    public ShopPresenter(Context context, ShopContract.View view) {
        this.view = view;
    }


    /**
     * This presenter is passed as the listener to both update calls below, so their successful
     * results arrive here and go straight to the view.
     */
    @Override
    public void onDataUpdatedSuccess(QBCustomObject updatedUserCustomObject) {
        view.showUpdatedUseData(updatedUserCustomObject);
    }

    @Override
    public void onDataUpdatedError() {

    }

    @Override
    public void onProductPriceSuccess(String productSkuCode,
                                      double productPriceValue,
                                      String productPriceCurrencyText,
                                      String priceCurrency) {

    }

    @Override
    public void onProductPriceError() {

    }

    public void getUpdatedUserData(UpdateUserHelper updateUserHelper, String defaultChatId, int hearts){
        // Because this presenter is passed as the listener, the outcome comes back through
        // onDataUpdatedSuccess or onDataUpdatedError.
        UpdateUserHelper.updateUserPurchase(defaultChatId, hearts, this);
    }

    public void getSubscriptionPrice(String subscriptionPlayStorePriceId){
        // The result arrives through onProductPriceSuccess or onProductPriceError on this
        // presenter before this call returns, because the helper calls back on the same thread.
        billingQueryHelper.getProductListingDetails(subscriptionPlayStorePriceId, this);
    }

    public void setupBillingQueryHelper(BillingQueryHelper billingQueryHelper){
        this.billingQueryHelper = billingQueryHelper;
    }

    public void getSubscriptionsPrices(List<String> subscriptionPlayStorePriceIds){

    }

    public void getVipUserData(UpdateUserHelper updateUserHelper, String defaultChatId, boolean setVip){
        // This update goes through the given helper instance. A successful result still reaches
        // the view through onDataUpdatedSuccess.
        updateUserHelper.updateUserVipPurchase(defaultChatId, setVip, this);
    }
}
