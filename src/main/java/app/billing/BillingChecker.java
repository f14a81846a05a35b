/*
 * Reads and writes purchase state in SharedPreferences under the keys "SKU_STATE_" plus the SKU
 * and "SKU_NAME_" plus the SKU. After every write it republishes the full purchase list through
 * purchasesLiveData. hasFeature reduces the stored states of PROSUB, COFFEE and PRO to a yes or no
 * for each Feature2.
 */
package app.billing;

import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;

import com.zenretia.ismyserveronline.models.billing.SkuState;

import java.util.ArrayList;
import java.util.List;

import app.data.prefs.Preferences;
import billing.ProductType;
import billing.Purchase2;
import billing.SkuStateRecord;

/**
 * Keeps the purchase states billing reports and answers which features they unlock. Nothing
 * stored means nothing bought: every feature is locked.
 */
public final class BillingChecker implements BillingLocalStore {
    /**
     * Receives a freshly read list after each save; postValue lets the saves run off the main
     * thread.
     */
    public final MutableLiveData<List<Purchase2>> purchasesLiveData = new MutableLiveData<>();
    public final SharedPreferences preferences;

    public BillingChecker(Preferences preferences) {
        this.preferences = preferences.sharedPreferences;
    }

    public List<Purchase2> getLocalPurchases() {
        ArrayList<Purchase2> purchases = new ArrayList<>();
        // Products with no stored state are skipped, so an empty preferences file yields an empty
        // list; a stored state that is not a SkuState name makes valueOf throw.
        for (ProductType product : ProductType.values()) {
            String state = preferences.getString("SKU_STATE_" + product.getSku(), null);
            if (state != null) {
                purchases.add(new Purchase2(product.getSku(), SkuState.valueOf(state), preferences.getString("SKU_NAME_" + product.getSku(), null)));
            }
        }
        return purchases;
    }

    public void saveSkuStates(List<SkuStateRecord> records) {
        SharedPreferences.Editor editor = preferences.edit();
        for (SkuStateRecord record : records) {
            editor.putString("SKU_STATE_" + record.sku, record.state.name());
        }
        editor.apply();
        // After apply the in-memory preferences already hold the edits, so this reread sees them.
        purchasesLiveData.postValue(getLocalPurchases());
    }

    public void saveSkuName(String sku, String name) {
        preferences.edit().putString("SKU_NAME_" + sku, name).apply();
        purchasesLiveData.postValue(getLocalPurchases());
    }

    private boolean isPurchased(ProductType product) {
        return SkuState.PURCHASED.name().equals(preferences.getString("SKU_STATE_" + product.getSku(), null));
    }

    @Override
    public boolean hasFeature(Feature2 feature) {
        if (isPurchased(ProductType.PROSUB)) {
            return true;
        }
        // Example: with only PRO purchased, FOLDERS gives true and ADVANCED_LATENCY_CHART gives
        // false; PROSUB alone gives true for both.
        return !feature.isProFeature() && (isPurchased(ProductType.COFFEE) || isPurchased(ProductType.PRO));
    }

    public boolean isSupported(Feature2 feature) { return hasFeature(feature); }

    public boolean isNotificationEnabled(Feature2 feature) { return hasFeature(feature); }
}
