/*
 * Connects the app to Google Play Billing: the constructor builds a BillingClient that reports
 * back to this object, and billing requests go to requestQueue as two ActionLambda steps plus a
 * process object; the one exception is the feature check in checkSubscriptionAvailability, which
 * calls the client directly. After a successful setup, checkSubscriptionAvailability queues
 * product-detail and purchase queries. Purchase updates flow through onPurchasesUpdated into
 * savePurchases, which writes SkuStateRecord lists to the local store and queues acknowledgements.
 * Cached ProductDetails, keyed by sku, feed launchPurchaseFlow, and outcomes reach observers
 * through purchaseResults, purchasesData and subscriptionAvailable.
 */
package app.data.server;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.zenretia.ismyserveronline.models.billing.SkuState;

import app.events.MessageEvent;
import billing.ProductType;
import billing.Purchase2;
import billing.PurchaseStatus;
import billing.SkuStateRecord;
import errors.ProductNotFoundException;
import app.events.EventHolder;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import lambdas.ProcessLambda;
import queue.RequestQueue;
import queue.RequestQueueProcess;
import app.data.repository.BillingRepository;
import app.billing.BillingChecker;
import app.billing.BillingLocalStore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.JobKt;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;

/**
 * All billing client calls go through requestQueue. onBillingSetupFinished sets its connectionState
 * to 1 after a successful setup, and onBillingServiceDisconnected queues a retry after a disconnect.
 */
public final class BillingManager implements PurchasesUpdatedListener, BillingClientStateListener, ProductDetailsResponseListener, AcknowledgePurchaseResponseListener, BillingRepository {
    /**
     * Log tag built from the simple class name plus a suffix, giving "BillingManager-Google".
     */
    public static final String TAG = BillingManager.class.getSimpleName().concat("-Google");
    public final BillingLocalStore localStore;
    public final BillingClient billingClient;
    /**
     * ProductDetails keyed by sku; launchPurchaseFlow reads it and throws ProductNotFoundException
     * on a miss, so details for a sku must be loaded before its purchase can start.
     */
    public final LinkedHashMap productDetailsCache;
    public final RequestQueue requestQueue;
    /**
     * Same MutableLiveData instance as the store's purchasesLiveData, seeded in the constructor
     * with the locally stored purchases.
     */
    public final MutableLiveData purchasesData;
    /**
     * Carries one MessageEvent per purchase outcome (SUCCESS, CANCELED or ERROR plus a product id
     * or null); savePurchases may also post a null value.
     */
    public final EventHolder purchaseResults;
    /**
     * Starts as FALSE and is set only by checkSubscriptionAvailability, from the SUBSCRIPTIONS
     * feature check.
     */
    public final MutableLiveData subscriptionAvailable;

    /**
     * Requires localStore to be a BillingChecker, since it is cast here and in savePurchases; any
     * other BillingLocalStore fails with ClassCastException. MutableLiveData.setValue is called
     * here, so construction has to run on the main thread. Pending purchases are enabled for
     * one-time products only.
     */
    public BillingManager(Application application, BillingLocalStore localStore) {
        this.localStore = localStore;
        Context applicationContext = application.getApplicationContext();
        // A null application context is rejected before any client is built.
        if (applicationContext == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        this.billingClient = BillingClient.newBuilder(applicationContext).setListener(this)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build();
        this.productDetailsCache = new LinkedHashMap();
        this.requestQueue = new RequestQueue();
        BillingChecker billingChecker = (BillingChecker) localStore;
        MutableLiveData value = billingChecker.purchasesLiveData;
        value.setValue(billingChecker.getLocalPurchases());
        this.purchasesData = value;
        this.purchaseResults = new EventHolder(MessageEvent.class.getName());
        this.subscriptionAvailable = new MutableLiveData(Boolean.FALSE);
    }

    /**
     * Builds BillingFlowParams with a single ProductDetailsParams entry from the cached details
     * for purchase.sku and queues the launch instead of starting it; the flow starts only when
     * requestQueue runs LaunchPurchaseAction. A cache miss leaves launched null and ends in
     * ProductNotFoundException, e.g. "Product details not found for sku premium" for a sku of
     * "premium".
     */
    @Override
    public final void launchPurchaseFlow(Activity activity, Purchase2 purchase) throws ProductNotFoundException {
        ProductDetails cachedProductDetails = (ProductDetails) this.productDetailsCache.get(purchase.sku);
        kotlin.Unit launched;
        if (cachedProductDetails != null) {
            BillingFlowParams.Builder flowParamsBuilder = BillingFlowParams.newBuilder();
            BillingFlowParams.ProductDetailsParams.Builder detailsParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
            detailsParamsBuilder.setProductDetails(cachedProductDetails);
            // In-app products have no subscription offers, so this is null for them and the token
            // becomes empty.
            List offers = cachedProductDetails.getSubscriptionOfferDetails();
            ProductDetails.SubscriptionOfferDetails firstOffer;
            String offerToken;
            if (offers == null || (firstOffer = (ProductDetails.SubscriptionOfferDetails) CollectionsKt.firstOrNull(offers)) == null || (offerToken = firstOffer.getOfferToken()) == null) {
                offerToken = "";
            }
            // Always overwrites the token, so the token sent is the first offer's token, or "" when
            // there are no offers.
            detailsParamsBuilder.setOfferToken(offerToken);
            if ((ProductDetails) cachedProductDetails == null) {
                throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
            }
            List detailsParamsList = CollectionsKt.listOf(detailsParamsBuilder.build());
            flowParamsBuilder.setProductDetailsParamsList(new ArrayList(detailsParamsList));
            this.requestQueue.enqueue(new ActionLambda(this, 0), new ActionLambda(this, 1), new LaunchPurchaseAction(this, activity, flowParamsBuilder));
            launched = kotlin.Unit.INSTANCE;
        } else {
            launched = null;
        }
        if (launched == null) {
            String str = "Product details not found for sku " + purchase.sku;
            throw new ProductNotFoundException(str);
        }
    }

    /**
     * Only failures are logged; a zero response code is silent, and no state changes either way.
     */
    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        if (billingResult.getResponseCode() != 0) {
            String format = "Fail to acknowledge [" + billingResult.getResponseCode() + "]: " + billingResult.getDebugMessage();
            Log.e(TAG, format);
        }
    }

    /**
     * Each disconnect builds a new scope on the main dispatcher with a fresh Job that nothing
     * keeps, so the retry coroutine is not cancelled from this class.
     */
    @Override
    public final void onBillingServiceDisconnected() {
        Log.d(TAG, "Billing disconnected");
        ActionLambda retryAction = new ActionLambda(this, 2);
        RequestQueue queue = this.requestQueue;
        Job job = JobKt.Job(null);
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(job.plus(Dispatchers.getMain())), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new RequestQueueProcess(queue, retryAction));
    }

    /**
     * Code 0 marks the queue as connected and starts the queries; code 3 means billing is
     * unavailable on the device. On any failure connectionState is left as it was and no retry is
     * queued here.
     */
    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        String str;
        if (billingResult.getResponseCode() == 0) {
            Log.d(TAG, "Billing setup successfully");
            this.requestQueue.connectionState.set(1);
            checkSubscriptionAvailability();
            return;
        }
        String str2 = TAG;
        if (billingResult.getResponseCode() == 3) {
            str = "Billing is not available on this device";
        } else {
            str = "Billing setup fail [" + billingResult.getResponseCode() + "]";
        }
        Log.d(str2, str);
    }

    /**
     * The response is passed on to SkuDetailsAction on the IO dispatcher even when the query
     * failed, so that action also receives the list from a failed query.
     */
    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List productDetails) {
        if (billingResult.getResponseCode() != 0) {
            String format = "SkuDetails query failed [" + billingResult.getResponseCode() + "]";
            Log.w(TAG, format);
        }
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(JobKt.Job(null).plus(Dispatchers.getIO())), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new SkuDetailsAction(productDetails, this));
    }

    /**
     * Maps the response code to an outcome: 0 saves the purchases, 1 posts CANCELED, 7 posts
     * SUCCESS and re-queries both product types, and 5 or any other code posts ERROR. Each event
     * carries the first product of the first purchase, or null when there is none.
     */
    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        if (billingResult.getResponseCode() == 0) {
            Log.d(TAG, "Purchase ok");
            if (purchases != null) {
                // A null product type makes savePurchases skip the MAY_PURCHASE reset, so it only
                // records states and acknowledges.
                savePurchases(null, purchases);
                return;
            }
            // A success with a null purchase list changes nothing.
            return;
        }
        EventHolder results = this.purchaseResults;
        if (billingResult.getResponseCode() == 1) {
            Log.d(TAG, "User canceled");
            Purchase purchase = purchases != null ? (Purchase) CollectionsKt.firstOrNull(purchases) : null;
            String cast = purchase != null ? (String) CollectionsKt.firstOrNull(purchase.getProducts()) : null;
            MessageEvent event = new MessageEvent(PurchaseStatus.CANCELED, cast);
            results.setValue(event);
            return;
        }
        if (billingResult.getResponseCode() == 7) {
            Log.d(TAG, "Already owned items");
            Purchase purchase2 = purchases != null ? (Purchase) CollectionsKt.firstOrNull(purchases) : null;
            // With code 7 a SUCCESS event is posted only when a purchase is present; the two
            // re-queries below run either way.
            if (purchase2 != null) {
                String onErrorAction = (String) CollectionsKt.firstOrNull(purchase2.getProducts());
                results.setValue(new MessageEvent(PurchaseStatus.SUCCESS, onErrorAction));
            }
            queryPurchasesAsync("inapp");
            queryPurchasesAsync("subs");
            return;
        }
        if (billingResult.getResponseCode() == 5) {
            Log.e(TAG, "Incorrect app configuration.");
            Purchase purchase3 = purchases != null ? (Purchase) CollectionsKt.firstOrNull(purchases) : null;
            String cast2 = purchase3 != null ? (String) CollectionsKt.firstOrNull(purchase3.getProducts()) : null;
            MessageEvent event2 = new MessageEvent(PurchaseStatus.ERROR, cast2);
            results.setValue(event2);
            return;
        }
        Log.i(TAG, "BillingClient.BillingResponse error code: " + billingResult.getResponseCode());
        Purchase purchase4 = purchases != null ? (Purchase) CollectionsKt.firstOrNull(purchases) : null;
        String cast3 = purchase4 != null ? (String) CollectionsKt.firstOrNull(purchase4.getProducts()) : null;
        MessageEvent event3 = new MessageEvent(PurchaseStatus.ERROR, cast3);
        results.setValue(event3);
    }

    /**
     * Runs three passes over list. It records a SkuStateRecord per product of each purchase; then,
     * when str is non-null, it marks the matching ProductType skus that have no usable record as
     * MAY_PURCHASE; last, it acknowledges purchased but unacknowledged items. For example, a
     * purchase in state 1 with products [a, b] saves (a, PURCHASED) and (b, PURCHASED) and, if
     * unacknowledged, posts SUCCESS for a and queues one acknowledgement.
     */
    public final void savePurchases(String str, List list) {
        SkuState skuState;
        Iterable iterable = list;
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Purchase purchase = (Purchase) it.next();
            // purchaseState 4 means pending, everything else counts as purchased
            int optInt = purchase.getPurchaseState();
            // The mapping is 1 to PURCHASED, 2 to PENDING, and any other value, 0 included, to
            // UNSPECIFIED_STATE.
            if (optInt != 1) {
                if (optInt != 2) {
                    skuState = SkuState.UNSPECIFIED_STATE;
                } else {
                    skuState = SkuState.PENDING;
                }
            } else {
                skuState = SkuState.PURCHASED;
            }
            List<String> skus = purchase.getProducts();
            ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(skus, 10));
            for (String str2 : skus) {
                Log.d(TAG, "Save purchased items: " + str2 + ": " + skuState.name());
                arrayList2.add(new SkuStateRecord(str2, skuState));
            }
            arrayList.add(arrayList2);
        }
        // Flattens the per-purchase lists into one list in purchase order, so a purchase with no
        // products adds nothing.
        Collection arrayList3 = new ArrayList();
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            CollectionsKt.addAll(arrayList3, (Iterable) it2.next());
        }
        BillingChecker billingLocalStore = (BillingChecker) this.localStore;
        billingLocalStore.saveSkuStates((List) arrayList3);
        if (str != null) {
            ProductType[] values = ProductType.values();
            Collection arrayList4 = new ArrayList();
            for (ProductType billingType : values) {
                // "subs" selects subscription types; any other value, such as "inapp", selects the
                // rest.
                if (str.equals("subs") ? billingType.isSubscription() : !billingType.isSubscription()) {
                    arrayList4.add(billingType);
                }
            }
            Collection arrayList5 = new ArrayList();
            for (Object obj : (List) arrayList4) {
                ProductType productType = (ProductType) obj;
                Iterator it3 = ((Iterable) arrayList3).iterator();
                while (true) {
                    if (!it3.hasNext()) {
                        obj = null;
                        break;
                    } else {
                        obj = it3.next();
                        if (kotlin.jvm.internal.Intrinsics.areEqual(((SkuStateRecord) obj).sku, productType.getSku())) {
                            break;
                        }
                    }
                }
                SkuStateRecord skuStateRecord = (SkuStateRecord) obj;
                // A type is reset when no record has its sku or the first matching record is
                // UNSPECIFIED_STATE; a PENDING or PURCHASED record keeps it out. E.g. with str
                // "inapp" and an empty list, every in-app type becomes MAY_PURCHASE.
                boolean z = skuStateRecord != null ? skuStateRecord.state == SkuState.UNSPECIFIED_STATE : true;
                if (z) {
                    arrayList5.add(productType);
                }
            }
            Iterable<ProductType> iterable2 = (List) arrayList5;
            Collection arrayList6 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
            for (ProductType productType2 : iterable2) {
                Log.d(TAG, "Update purchased items: " + productType2.name() + " to MAY_PURCHASE");
                arrayList6.add(new SkuStateRecord(productType2.getSku(), SkuState.MAY_PURCHASE));
            }
            // This second write follows the first, so for a sku just stored as UNSPECIFIED_STATE
            // the MAY_PURCHASE record is the one written last.
            billingLocalStore.saveSkuStates((List) arrayList6);
        }
        Collection arrayList7 = new ArrayList();
        Iterator it4 = iterable.iterator();
        while (true) {
            if (!it4.hasNext()) {
                break;
            }
            Object next = it4.next();
            Purchase purchase2 = (Purchase) next;
            int optInt2 = purchase2.getPurchaseState();
            // Only state 1 purchases that are not yet acknowledged qualify; pending ones are
            // skipped.
            boolean z2 = optInt2 == 1;
            if (z2) {
                if (!purchase2.isAcknowledged()) {
                    arrayList7.add(next);
                }
            }
        }
        Iterator it5 = ((List) arrayList7).iterator();
        while (it5.hasNext()) {
            Purchase purchase3 = (Purchase) it5.next();
            String cast = (String) CollectionsKt.firstOrNull(purchase3.getProducts());
            MessageEvent messageEvent = null;
            if (cast != null) {
                MessageEvent event = new MessageEvent(PurchaseStatus.SUCCESS, cast);
                messageEvent = event;
            }
            // Posted before the acknowledgement is queued; a purchase without products posts null.
            this.purchaseResults.setValue(messageEvent);
            String cast2 = purchase3.getPurchaseToken();
            if (cast2 != null) {
                AcknowledgePurchaseParams.Builder acknowledgeParams = AcknowledgePurchaseParams.newBuilder();
                acknowledgeParams.setPurchaseToken(cast2);
                // The acknowledgement goes through requestQueue like the other billing calls,
                // built from the purchase token.
                this.requestQueue.enqueue(new ActionLambda(this, 3), new ActionLambda(this, 4), new ProcessLambda(this, 5, acknowledgeParams));
            } else {
                // Throwing here leaves events posted and acknowledgements queued for earlier
                // purchases, while later ones in the list are not handled.
                throw new IllegalArgumentException("Purchase token must be set");
            }
        }
    }

    /**
     * Queues a purchase query for product type str ("inapp" or "subs" in this class) behind the
     * two ActionLambda steps.
     */
    public final void queryPurchasesAsync(String str) {
        this.requestQueue.enqueue(new ActionLambda(this, 5), new ActionLambda(this, 6), new ProcessLambda(str, 6, this));
    }

    /**
     * Builds one QueryProductDetailsParams.Product per ProductType of the kind str names, all with
     * product type str, then queues the query. If no ProductType matches, the list is empty and it
     * throws; e.g. with no subscription types, queryProductDetails("subs") fails with "Product
     * list cannot be empty."
     */
    public final void queryProductDetails(String str) {
        QueryProductDetailsParams.Builder queryParams = QueryProductDetailsParams.newBuilder();
        Collection arrayList = new ArrayList();
        for (ProductType productType : ProductType.values()) {
            boolean z = true;
            // Here a null str selects non-subscription types, since only the exact string "subs"
            // picks subscriptions.
            if ("subs".equals(str) ? !productType.isSubscription() : productType.isSubscription()) {
                z = false;
            }
            if (z) {
                arrayList.add(productType);
            }
        }
        final ArrayList productItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        for (ProductType productType2 : (List<ProductType>) arrayList) {
            QueryProductDetailsParams.Product.Builder productBuilder = QueryProductDetailsParams.Product.newBuilder();
            productBuilder.setProductId(productType2.getSku());
            productBuilder.setProductType(str);
            // These checks reject "first_party" as a type and a null sku or type, each with
            // IllegalArgumentException, before the product is added.
            if ("first_party".equals(str)) {
                throw new IllegalArgumentException("Serialized doc id must be provided for first party products.");
            }
            if ((String) productType2.getSku() == null) {
                throw new IllegalArgumentException("Product id must be provided.");
            }
            if ((String) str == null) {
                throw new IllegalArgumentException("Product type must be provided.");
            }
            productItems.add(productBuilder.build());
        }
        List list = CollectionsKt.toList(productItems);
        if (list.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        Collection hashSet = new HashSet();
        Iterator it2 = list.iterator();
        while (it2.hasNext()) {
            QueryProductDetailsParams.Product productItem = (QueryProductDetailsParams.Product) it2.next();
            // zzb() values other than "play_pass_subs" are gathered, and more than one distinct
            // value rejects the whole query.
            if (!"play_pass_subs".equals(productItem.zzb())) {
                hashSet.add(productItem.zzb());
            }
        }
        if (hashSet.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        queryParams.setProductList((List) list);
        QueryProductDetailsParams builtParams = queryParams.build();
        this.requestQueue.enqueue(new ActionLambda(this, 7), new ActionLambda(this, 8), new ProcessLambda(this, 7, builtParams));
    }

    /**
     * Runs the SUBSCRIPTIONS feature check on the calling thread, publishes the result, then
     * queues detail and purchase queries. If queryProductDetails throws, as with an empty product
     * list, none of the queries after it are queued.
     */
    public final void checkSubscriptionAvailability() {
        BillingResult billingResult;
        BillingClient billingClientWrapper = this.billingClient;
        // Availability depends solely on the result code being 0.
        billingResult = billingClientWrapper.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS);
        boolean z = billingResult.getResponseCode() == 0;
        this.subscriptionAvailable.setValue(z);
        String str = "Subscription available : " + z;
        Log.d(TAG, str);
        // In-app details and purchases are always queried, and subscription ones only when
        // available. onBillingSetupFinished calls this on every successful setup, so each reconnect repeats all
        // queries.
        queryProductDetails("inapp");
        if (z) {
            queryProductDetails("subs");
        }
        queryPurchasesAsync("inapp");
        if (z) {
            queryPurchasesAsync("subs");
        }
    }
}
