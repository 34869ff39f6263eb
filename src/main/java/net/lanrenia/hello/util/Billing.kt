/*
 * Wraps one BillingClient for subscriptions. Every public entry point first goes through connect,
 * which reuses a ready client or starts a connection and reports whether setup succeeded.
 * Construction connects and caches the store details of the four subscription skus, which getPrice
 * reads. Purchases reach handlePurchase from the purchase flow (onPurchasesUpdated) or from
 * queryPurchases. Each one in the PURCHASED state goes to the backend check and, once verified and
 * acknowledged, is recorded by onAcknowledged. Store and backend answers all arrive through
 * callbacks, so no method returns a result directly.
 */
package net.lanrenia.hello.util

import android.app.Activity
import android.content.Context
import android.util.Log
import android.widget.Toast
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import net.lanrenia.hello.R
import net.lanrenia.hello.events.OnAcknowledgeListener
import net.lanrenia.hello.models.PlayStoreCheckResponse
import net.lanrenia.hello.models.preferences.HelloUserPreferences
import net.lanrenia.hello.models.preferences.PedPreferences
import net.lanrenia.hello.services.HelloApi
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The app's Play Billing client for the subscription offers. A purchase counts only after the
 * backend has verified its token (subscription/google-verify) and the store has acknowledged it;
 * then HAS_PURCHASE and the expiry (ped) are written and OnAcknowledgeListener is posted so the
 * screens close their offer dialogs. Without a store service every check answers unpaid and
 * nothing is written.
 */
class Billing(private val context: Context) : PurchasesUpdatedListener {
    companion object {
        private val TAG = Billing::class.java.simpleName
        /**
         * Subscription products queried at start-up; only these can have a cached price before any
         * purchase is attempted.
         */
        private val SUBSCRIPTION_SKUS = listOf(
            "7days",
            "net.lanrenia.hello.premium.user",
            "net.lanrenia.hello.premium.user.6months",
            "net.lanrenia.hello.premium.user.12months"
        )
    }

    /**
     * The class itself is the purchases listener, so purchase-flow results arrive in
     * onPurchasesUpdated. Pending purchases are enabled, and handlePurchase skips them until they
     * reach PURCHASED.
     */
    private val billingClient: BillingClient = BillingClient.newBuilder(context)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    /**
     * Store details keyed by sku and filled by every successful query; purchaseSub also adds the
     * sku it looks up.
     */
    private val skuDetails = HashMap<String, SkuDetails>()

    init {
        // Fills the price cache. A failed connection leaves it empty, and getPrice then answers
        // null.
        connect { ready -> if (ready) querySkuDetails(SUBSCRIPTION_SKUS) {} }
    }

    /**
     * Answers true when the client is (or becomes) connected; false when the store is absent or
     * the connection fails.
     */
    private fun connect(onResult: (Boolean) -> Unit) {
        // An already connected client answers at once, without starting a new connection.
        if (billingClient.isReady) {
            onResult(true)
            return
        }
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                Log.d(TAG, "Billing setup finished: ${billingResult.responseCode} ${billingResult.debugMessage}")
                // Only the OK response code counts as ready; every other code answers false.
                onResult(billingResult.responseCode == BillingClient.BillingResponseCode.OK)
            }

            // A lost connection is only logged. A later connect call starts a new connection when
            // the client is no longer ready.
            override fun onBillingServiceDisconnected() {
                Log.d(TAG, "Billing service disconnected")
            }
        })
    }

    private fun querySkuDetails(skus: List<String>, onResult: (List<SkuDetails>) -> Unit) {
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(skus)
            .setType(BillingClient.SkuType.SUBS)
            .build()
        billingClient.querySkuDetailsAsync(params) { billingResult, list ->
            val details = if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) list.orEmpty() else emptyList()
            // Entries are added or replaced but never removed, so a price stays known after a
            // later failed query.
            details.forEach { skuDetails[it.sku] = it }
            onResult(details)
        }
    }

    /**
     * The store's price text for the sku, or null until the store has listed it.
     */
    fun getPrice(sku: String): String? = skuDetails[sku]?.price

    /**
     * Starts the store's purchase flow for a subscription. When the store or the product is not
     * available the user is told and nothing is bought.
     */
    fun purchaseSub(sku: String, activity: Activity) {
        connect { ready ->
            if (!ready) {
                showUnavailable(activity)
                return@connect
            }
            querySkuDetails(listOf(sku)) { details ->
                val product = details.firstOrNull { it.sku == sku }
                // The flow is launched on the activity's UI thread, as is the unavailable message.
                activity.runOnUiThread {
                    if (product == null) {
                        showUnavailable(activity)
                    } else {
                        val flowParams = BillingFlowParams.newBuilder().setSkuDetails(product).build()
                        billingClient.launchBillingFlow(activity, flowParams)
                    }
                }
            }
        }
    }

    private fun showUnavailable(activity: Activity) {
        activity.runOnUiThread {
            Toast.makeText(activity, activity.getString(R.string.billing_unavailable), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // Cancelled or failed flows, and OK without purchases, are only logged; nothing is
        // written.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            purchases.forEach { handlePurchase(it) }
        } else {
            Log.d(TAG, "Purchase not completed: ${billingResult.responseCode} ${billingResult.debugMessage}")
        }
    }

    /**
     * Reads the user's subscriptions from the store. With the store answering, an empty list
     * means the user no longer has a purchase.
     */
    fun queryPurchases() {
        connect { ready ->
            if (!ready) return@connect
            billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS) { billingResult, purchases ->
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) return@queryPurchasesAsync
                // Only a store that answered OK can clear the flag, and only when no subscription
                // is in the PURCHASED state; pending ones do not count. When the store is absent,
                // the stored flag stays as it is.
                if (purchases.none { it.purchaseState == Purchase.PurchaseState.PURCHASED }) {
                    HelloUserPreferences.getInstance().setHasPurchase(false)
                }
                // Each purchased subscription is checked again by the backend, which refreshes the
                // stored expiry and posts the acknowledge event again.
                purchases.forEach { handlePurchase(it) }
            }
        }
    }

    /**
     * Marks that the user has bought a subscription before, whether or not it is still active.
     */
    fun queryPurchaseHistoryAsync() {
        connect { ready ->
            if (!ready) return@connect
            billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.SUBS) { billingResult, records ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && !records.isNullOrEmpty()) {
                    HelloUserPreferences.getInstance().setHasPurchaseHistory(true)
                }
            }
        }
    }

    /**
     * Answers whether the store holds an active, acknowledged subscription; false when the store
     * is not available.
     */
    fun isPurchaseValid(callback: (Boolean) -> Unit) {
        connect { ready ->
            if (!ready) {
                callback(false)
                return@connect
            }
            // Unlike queryPurchases, this writes nothing, and it also requires the purchase to be
            // acknowledged.
            billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS) { billingResult, purchases ->
                callback(billingResult.responseCode == BillingClient.BillingResponseCode.OK &&
                        purchases.any { it.purchaseState == Purchase.PurchaseState.PURCHASED && it.isAcknowledged })
            }
        }
    }

    private fun handlePurchase(purchase: Purchase) {
        // Pending and unspecified purchases are ignored until a later update or query reports them
        // as purchased.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return
        // History is set before verification, so a purchase the backend rejects still marks the
        // user as having bought before.
        HelloUserPreferences.getInstance().setHasPurchaseHistory(true)
        HelloApi.Factory.getInstance()
            .playStoreCheck(context.packageName, purchase.skus.firstOrNull(), purchase.purchaseToken)
            .enqueue(object : Callback<PlayStoreCheckResponse> {
                override fun onResponse(call: Call<PlayStoreCheckResponse>, response: Response<PlayStoreCheckResponse>) {
                    val body = response.body()
                    // An HTTP error (no body), a missing success field or success false all stop
                    // here without acknowledging or writing anything.
                    if (body?.success != true) {
                        Log.d(TAG, "Purchase not verified: ${response.code()}")
                        return
                    }
                    // A purchase that is already acknowledged, as on a repeated query, goes
                    // straight to being recorded.
                    if (purchase.isAcknowledged) {
                        onAcknowledged(body.expiryDate)
                        return
                    }
                    val params = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                    // Acknowledging happens only after the backend has verified the token. A
                    // failed acknowledge records nothing, and the next purchase query runs the
                    // whole path again.
                    billingClient.acknowledgePurchase(params) { billingResult ->
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            onAcknowledged(body.expiryDate)
                        }
                    }
                }

                override fun onFailure(call: Call<PlayStoreCheckResponse>, t: Throwable) {
                    Log.d(TAG, "Purchase verification failed: ${t.message}")
                }
            })
    }

    private fun onAcknowledged(expiryDate: String?) {
        HelloUserPreferences.getInstance().setHasPurchase(true)
        // The expiry is stored only when it parses as a whole number. For example, "12345" is
        // stored as 12345L, while "abc" leaves the previous value; the purchase flag is set either
        // way.
        expiryDate?.toLongOrNull()?.let { PedPreferences.setPedValue(it) }
        // Posted after the preferences are written, so subscribers read the new state.
        EventBus.getDefault().post(OnAcknowledgeListener())
    }
}
