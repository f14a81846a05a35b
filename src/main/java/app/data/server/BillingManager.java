package app.data.server;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.Q_2;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.measurement.I1_2;
import com.google.android.gms.internal.play_billing.A0_2;
import com.google.android.gms.internal.play_billing.G0_2;
import com.google.android.gms.internal.play_billing.v0_2;
import com.google.android.gms.internal.play_billing.y0_2;
import com.zenretia.ismyserveronline.models.billing.SkuState;

import billing.MessageEvent;
import billing.ProductType;
import billing.Purchase2;
import billing.PurchaseStatus;
import billing.SkuStateRecord;
import errors.ProductNotFoundException;
import events.EventHolder;
import f5.B_2;
import f5.K_2;
import f5.e0_2;
import lambdas.ProcessLambda;
import queue.RequestQueue;
import queue.RequestQueueProcess;
import repository.BillingRepository;
import storage.BillingChecker;
import storage.BillingLocalStore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * All billing client calls go through requestQueue. d() sets its connectionState to 1 after a
 * successful setup, and c() queues a retry after a disconnect.
 */
public final class BillingManager implements g1.m_2, g1.c_2, g1.l_2, g1.a_2, BillingRepository {
    public static final String TAG = W4.p_2.a(BillingManager.class).b().concat("-Google");
    public final BillingLocalStore localStore;
    public final g1.b_2 billingClient;
    public final LinkedHashMap productDetailsCache;
    public final RequestQueue requestQueue;
    public final Q_2 purchasesData;
    public final EventHolder purchaseResults;
    public final Q_2 subscriptionAvailable;

    /**
     * localStore must be a BillingChecker, because any other BillingLocalStore fails the cast
     * below with a ClassCastException.
     */
    public BillingManager(Application application, BillingLocalStore localStore) {
        this.localStore = localStore;
        Context applicationContext = application.getApplicationContext();
        if (applicationContext == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        this.billingClient = new g1.b_2(applicationContext, this);
        this.productDetailsCache = new LinkedHashMap();
        this.requestQueue = new RequestQueue();
        BillingChecker billingChecker = (BillingChecker) localStore;
        Q_2 value = billingChecker.purchasesLiveData;
        // Seeds purchasesData with the stored purchases, so observers see the last known state
        // before any query returns.
        value.i(billingChecker.getLocalPurchases());
        this.purchasesData = value;
        this.purchaseResults = new EventHolder(MessageEvent.class.getName());
        // Stays false until checkSubscriptionAvailability gets result code 0.
        this.subscriptionAvailable = new Q_2(Boolean.FALSE);
    }

    @Override
    public final void launchPurchaseFlow(Activity activity, Purchase2 purchase) throws ProductNotFoundException {
        // Details are found only after queryProductDetails has filled the cache for purchase.sku.
        // A miss throws ProductNotFoundException instead of launching.
        g1.k_2 cachedProductDetails = (g1.k_2) this.productDetailsCache.get(purchase.sku);
        I4.k_2 launched;
        if (cachedProductDetails != null) {
            b1.e_2 flowParamsBuilder = new b1.e_2(12);
            g1.e_2 flowExtras = new g1.e_2();
            flowExtras.a = true;
            flowParamsBuilder.r = flowExtras;
            b1.k_2 detailsParamsBuilder = new b1.k_2();
            detailsParamsBuilder.p = cachedProductDetails;
            if (cachedProductDetails.a() != null) {
                detailsParamsBuilder.q = cachedProductDetails.a().b;
            }
            ArrayList offers = cachedProductDetails.i;
            g1.j_2 firstOffer;
            String offerToken;
            if (offers == null || (firstOffer = (g1.j_2) J4.j_2.C0(offers)) == null || (offerToken = firstOffer.a) == null) {
                offerToken = "";
            }
            // Always overwrites q, so the token sent is the first offer's token, or "" when there
            // are no offers.
            detailsParamsBuilder.q = offerToken;
            if ((g1.k_2) detailsParamsBuilder.p == null) {
                throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
            }
            List detailsParamsList = H1.b_2.K(new g1.d_2(detailsParamsBuilder));
            flowParamsBuilder.q = new ArrayList(detailsParamsList);
            // The launch is queued rather than run now, so it waits on the queue like every other
            // client call.
            this.requestQueue.enqueue(new ActionLambda(this, 0), new ActionLambda(this, 1), new LaunchPurchaseAction(this, activity, flowParamsBuilder));
            launched = I4.k_2.a;
        } else {
            launched = null;
        }
        // A non-null launched only records that the flow was queued.
        if (launched == null) {
            String str = "Product details not found for sku " + purchase.sku;
            throw new ProductNotFoundException(str, 0);
        }
    }

    @Override
    public final void b(Y2.a_2 billingResult) {
        // A failed acknowledgement is only logged, and nothing here retries it.
        if (billingResult.b != 0) {
            String format = "Fail to acknowledge [" + billingResult.b + "]: " + billingResult.c;
            Log.e(TAG, format);
        }
    }

    @Override
    public final void c() {
        Log.d(TAG, "Billing disconnected");
        ActionLambda retryAction = new ActionLambda(this, 2);
        RequestQueue queue = this.requestQueue;
        e0_2 job = B_2.b();
        m5.d_2 defaultDispatcher = K_2.a;
        // Runs the retry through RequestQueueProcess in a new scope, so this callback returns at
        // once.
        B_2.n(B_2.a(H1.b_2.Q(job, k5.o_2.a)), null, new RequestQueueProcess(queue, retryAction, null), 3);
    }

    @Override
    public final void d(Y2.a_2 billingResult) {
        String str;
        // On code 0 the queue is marked connected before the availability check, which then queues
        // every product and purchase query.
        if (billingResult.b == 0) {
            Log.d(TAG, "Billing setup successfully");
            this.requestQueue.connectionState.set(1);
            checkSubscriptionAvailability();
            return;
        }
        String str2 = TAG;
        // Code 3 and other failures are only logged, and connectionState is left unchanged.
        if (billingResult.b == 3) {
            str = "Billing is not available on this device";
        } else {
            str = "Billing setup fail [" + billingResult.b + "]";
        }
        Log.d(str2, str);
    }

    @Override
    public final void e(Y2.a_2 billingResult, ArrayList productDetails) {
        if (billingResult.b != 0) {
            String format = "SkuDetails query failed [" + billingResult.b + "]";
            Log.w(TAG, format);
        }
        // Runs even when the query failed, so the action receives whatever list came back.
        B_2.n(B_2.a(H1.b_2.Q(B_2.b(), K_2.b)), null, new SkuDetailsAction(productDetails, this, null), 3);
    }

    @Override
    public final void f(Y2.a_2 billingResult, List purchases) {
        if (billingResult.b == 0) {
            Log.d(TAG, "Purchase ok");
            // Code 0 with a null list saves nothing.
            if (purchases != null) {
                savePurchases(null, purchases);
                return;
            }
            return;
        }
        // Cancel, code 5 and other failures each post one event and stop. Only code 7 queries
        // again.
        Q_2 results = this.purchaseResults;
        if (billingResult.b == 1) {
            Log.d(TAG, "User canceled");
            Purchase purchase = purchases != null ? (Purchase) J4.j_2.D0(purchases) : null;
            String cast = purchase != null ? (String) J4.j_2.D0(purchase.a()) : null;
            MessageEvent event = new MessageEvent(PurchaseStatus.CANCELED, cast);
            results.i(event);
            return;
        }
        // Code 7 queries both product types again, so the stored states catch up with what is
        // already owned.
        if (billingResult.b == 7) {
            Log.d(TAG, "Already owned items");
            Purchase purchase2 = purchases != null ? (Purchase) J4.j_2.D0(purchases) : null;
            if (purchase2 != null) {
                String onErrorAction = (String) J4.j_2.C0(purchase2.a());
                results.i(new MessageEvent(PurchaseStatus.SUCCESS, onErrorAction));
            }
            queryPurchasesAsync("inapp");
            queryPurchasesAsync("subs");
            return;
        }
        if (billingResult.b == 5) {
            Log.e(TAG, "Incorrect app configuration.");
            Purchase purchase3 = purchases != null ? (Purchase) J4.j_2.D0(purchases) : null;
            String cast2 = purchase3 != null ? (String) J4.j_2.D0(purchase3.a()) : null;
            MessageEvent event2 = new MessageEvent(PurchaseStatus.ERROR, cast2);
            results.i(event2);
            return;
        }
        Log.i(TAG, "BillingClient.BillingResponse error code: " + billingResult.b);
        Purchase purchase4 = purchases != null ? (Purchase) J4.j_2.D0(purchases) : null;
        String cast3 = purchase4 != null ? (String) J4.j_2.D0(purchase4.a()) : null;
        MessageEvent event3 = new MessageEvent(PurchaseStatus.ERROR, cast3);
        results.i(event3);
    }

    /**
     * str is the queried product type, or null from the purchase-update callback. Only a non-null
     * type resets missing products to MAY_PURCHASE.
     */
    public final void savePurchases(String str, List list) {
        SkuState skuState;
        Iterable iterable = list;
        Collection arrayList = new ArrayList(J4.l_2.x0(iterable));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Purchase purchase = (Purchase) it.next();
            // purchaseState 4 means pending, everything else counts as purchased
            int optInt = purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2;
            // optInt is always 1 or 2, so only PURCHASED or PENDING is produced here.
            if (optInt != 1) {
                if (optInt != 2) {
                    skuState = SkuState.UNSPECIFIED_STATE;
                } else {
                    skuState = SkuState.PENDING;
                }
            } else {
                skuState = SkuState.PURCHASED;
            }
            // One purchase can cover several SKUs, and each SKU gets its own record with the
            // purchase's state.
            ArrayList<String> skus = purchase.a();
            ArrayList arrayList2 = new ArrayList(J4.l_2.x0(skus));
            for (String str2 : skus) {
                Log.d(TAG, "Save purchased items: " + str2 + ": " + skuState.name());
                arrayList2.add(new SkuStateRecord(str2, skuState));
            }
            arrayList.add(arrayList2);
        }
        Collection arrayList3 = new ArrayList();
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            J4.p_2.y0((Iterable) it2.next(), arrayList3);
        }
        BillingChecker billingLocalStore = (BillingChecker) this.localStore;
        // All records of this batch are saved before the reset pass below.
        billingLocalStore.saveSkuStates((List) arrayList3);
        // Example: a "subs" query that returns a purchase for sku A, with subscription products A
        // and B, saves only B as MAY_PURCHASE.
        if (str != null) {
            ProductType[] values = ProductType.values();
            Collection arrayList4 = new ArrayList();
            for (ProductType billingType : values) {
                // "subs" selects subscription products, and any other type selects all the rest.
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
                        if (W4.h_2.a(((SkuStateRecord) obj).sku, productType.getSku())) {
                            break;
                        }
                    }
                }
                SkuStateRecord skuStateRecord = (SkuStateRecord) obj;
                // Records here are only PURCHASED or PENDING, so only products absent from the
                // batch qualify.
                boolean z = skuStateRecord != null ? skuStateRecord.state == SkuState.UNSPECIFIED_STATE : true;
                if (z) {
                    arrayList5.add(productType);
                }
            }
            Iterable<ProductType> iterable2 = (List) arrayList5;
            Collection arrayList6 = new ArrayList(J4.l_2.x0(iterable2));
            for (ProductType productType2 : iterable2) {
                Log.d(TAG, "Update purchased items: " + productType2.name() + " to MAY_PURCHASE");
                arrayList6.add(new SkuStateRecord(productType2.getSku(), SkuState.MAY_PURCHASE));
            }
            billingLocalStore.saveSkuStates((List) arrayList6);
        }
        // Collects purchases that are purchased rather than pending and still unacknowledged. A
        // purchase without an "acknowledged" key counts as acknowledged and is skipped.
        Collection arrayList7 = new ArrayList();
        Iterator it4 = iterable.iterator();
        while (true) {
            if (!it4.hasNext()) {
                break;
            }
            Object next = it4.next();
            Purchase purchase2 = (Purchase) next;
            int optInt2 = purchase2.c.optInt("purchaseState", 1);
            boolean z2 = (optInt2 != 4 ? 1 : 2) == 1;
            if (z2) {
                if (!purchase2.c.optBoolean("acknowledged", true)) {
                    arrayList7.add(next);
                }
            }
        }
        Iterator it5 = ((List) arrayList7).iterator();
        while (it5.hasNext()) {
            Purchase purchase3 = (Purchase) it5.next();
            String cast = (String) J4.j_2.D0(purchase3.a());
            MessageEvent messageEvent = null;
            if (cast != null) {
                MessageEvent event = new MessageEvent(PurchaseStatus.SUCCESS, cast);
                messageEvent = event;
            }
            // messageEvent stays null when cast is null, and it is posted anyway.
            this.purchaseResults.i(messageEvent);
            JSONObject jSONObject = purchase3.c;
            // The token is read from "token", falling back to "purchaseToken".
            String cast2 = jSONObject.optString("token", jSONObject.optString("purchaseToken"));
            if (cast2 != null) {
                D2.k_2 acknowledgeParams = new D2.k_2(7);
                acknowledgeParams.q = cast2;
                // Each acknowledgement is queued separately, one per unacknowledged purchase.
                this.requestQueue.enqueue(new ActionLambda(this, 3), new ActionLambda(this, 4), new ProcessLambda(this, 5, acknowledgeParams));
            } else {
                throw new IllegalArgumentException("Purchase token must be set");
            }
        }
    }

    public final void queryPurchasesAsync(String str) {
        this.requestQueue.enqueue(new ActionLambda(this, 5), new ActionLambda(this, 6), new ProcessLambda(str, 6, this));
    }

    /**
     * Queries details for every ProductType of the given type. "subs" selects subscriptions, and
     * anything else selects the non-subscription products.
     */
    public final void queryProductDetails(String str) {
        g1.n_2 queryParams = new g1.n_2();
        Collection arrayList = new ArrayList();
        for (ProductType productType : ProductType.values()) {
            boolean z = true;
            if ("subs".equals(str) ? !productType.isSubscription() : productType.isSubscription()) {
                z = false;
            }
            if (z) {
                arrayList.add(productType);
            }
        }
        final ArrayList productItems = new ArrayList(J4.l_2.x0(arrayList));
        for (ProductType productType2 : (List<ProductType>) arrayList) {
            I1_2 productBuilder = new I1_2();
            productBuilder.p = productType2.getSku();
            productBuilder.q = str;
            // These checks run per product, so any one failing aborts the whole query before
            // anything is queued.
            if ("first_party".equals(str)) {
                throw new IllegalArgumentException("Serialized doc id must be provided for first party products.");
            }
            if ((String) productBuilder.p == null) {
                throw new IllegalArgumentException("Product id must be provided.");
            }
            if ((String) productBuilder.q == null) {
                throw new IllegalArgumentException("Product type must be provided.");
            }
            productItems.add(new g1.o_2(productBuilder));
        }
        List list = J4.j_2.Q0(productItems);
        // Throws when ProductType has no entry of the requested type.
        if (list.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        Collection hashSet = new HashSet();
        Iterator it2 = list.iterator();
        while (it2.hasNext()) {
            g1.o_2 productItem = (g1.o_2) it2.next();
            if (!"play_pass_subs".equals(productItem.b)) {
                hashSet.add(productItem.b);
            }
        }
        // Every entry shares str, so the set holds at most one type and this never throws.
        if (hashSet.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        queryParams.a = com.google.android.gms.internal.play_billing.e_2.s((List) list);
        g1.n_2 builtParams = new g1.n_2();
        builtParams.a = queryParams.a;
        this.requestQueue.enqueue(new ActionLambda(this, 7), new ActionLambda(this, 8), new ProcessLambda(this, 7, builtParams));
    }

    public final void checkSubscriptionAvailability() {
        Y2.a_2 billingResult;
        g1.b_2 billingClientWrapper = this.billingClient;
        // Both branches only pick a result and log it. Availability depends solely on the result
        // code being 0.
        if (!billingClientWrapper.a()) {
            billingResult = g1.r.j;
            K1.a_2 logger = billingClientWrapper.f;
            if (billingResult.b != 0) {
                logger.k(H1.b_2.k0(2, 5, billingResult));
            } else {
                logger.l(H1.b_2.n0(5));
            }
        } else {
            Y2.a_2 billingResults = g1.r.a;
            if (billingClientWrapper.i) {
                billingResult = g1.r.i;
            } else {
                billingResult = g1.r.l;
            }
            v0_2 failureEvent = null;
            y0_2 successEvent = null;
            K1.a_2 logger = billingClientWrapper.f;
            // If building the payload throws, the error is logged and null is passed to the
            // logger.
            if (billingResult.b != 0) {
                try {
                    com.google.android.gms.internal.play_billing.A_2 eventBuilder = v0_2.n();
                    com.google.android.gms.internal.play_billing.A_2 resultBuilder = A0_2.n();
                    int responseCode = billingResult.b;
                    resultBuilder.d();
                    A0_2.o((A0_2) resultBuilder.q, responseCode);
                    String debugMessage = billingResult.c;
                    resultBuilder.d();
                    A0_2.p((A0_2) resultBuilder.q, debugMessage);
                    resultBuilder.d();
                    A0_2.m((A0_2) resultBuilder.q, 9);
                    eventBuilder.d();
                    v0_2.p((v0_2) eventBuilder.q, (A0_2) resultBuilder.a());
                    eventBuilder.d();
                    v0_2.m((v0_2) eventBuilder.q, 5);
                    com.google.android.gms.internal.play_billing.A_2 infoBuilder = G0_2.m();
                    infoBuilder.d();
                    G0_2.n((G0_2) infoBuilder.q, 2);
                    G0_2 clientInfo = (G0_2) infoBuilder.a();
                    eventBuilder.d();
                    v0_2.q((v0_2) eventBuilder.q, clientInfo);
                    failureEvent = (v0_2) eventBuilder.a();
                } catch (Exception e) {
                    com.google.android.gms.internal.play_billing.n_2.f("BillingLogger",
                            "Unable to create logging payload", e);
                }
                logger.k(failureEvent);
            } else {
                try {
                    com.google.android.gms.internal.play_billing.A_2 eventBuilder = y0_2.m();
                    eventBuilder.d();
                    y0_2.o((y0_2) eventBuilder.q, 5);
                    com.google.android.gms.internal.play_billing.A_2 infoBuilder = G0_2.m();
                    infoBuilder.d();
                    G0_2.n((G0_2) infoBuilder.q, 2);
                    G0_2 clientInfo = (G0_2) infoBuilder.a();
                    eventBuilder.d();
                    y0_2.n((y0_2) eventBuilder.q, clientInfo);
                    successEvent = (y0_2) eventBuilder.a();
                } catch (Exception e) {
                    com.google.android.gms.internal.play_billing.n_2.f("BillingLogger",
                            "Unable to create logging payload", e);
                }
                logger.l(successEvent);
            }
        }
        boolean z = billingResult.b == 0;
        // Posted before any query is queued.
        this.subscriptionAvailable.i(z);
        String str = "Subscription available : " + z;
        Log.d(TAG, str);
        // In-app details and purchases are always queried, and subscription ones only when
        // available. d() calls this on every successful setup, so each reconnect repeats all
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
