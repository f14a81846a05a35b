package app.donate;

import W4.h_2;
import billing.PurchaseInfo;
import util.ErrorReporter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * One listener for two actions: the (subscription, host) constructor sets kind 0 and the (host,
 * subscription) constructor sets kind 1.
 */
public final class SubscriptionClickListener implements View.OnClickListener {
    public final int kind;
    public final PurchaseInfo subscription;
    public final LoveDialog host;

    public SubscriptionClickListener(PurchaseInfo subscription, LoveDialog host) {
        this.kind = 0;
        this.subscription = subscription;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                h_2.e(host, "this$0");
                PurchaseInfo purchase = this.subscription;
                // With no purchase, null is passed in place of the sku.
                Uri playStoreUri = Uri.parse(ErrorReporter.concat("https://play.google.com/store/account/subscriptions?sku=",purchase != null ? purchase.sku : null,"&package=com.example.serverstatus"));
                host.T(new Intent("android.intent.action.VIEW", playStoreUri));
                return;
            default:
                LoveDialog loveDialog = this.host;
                h_2.e(loveDialog, "this$0");
                // The chosen subscription is stored before V() runs.
                loveDialog.selectedPurchase.j(this.subscription);
                loveDialog.V();
                return;
        }
    }

    public SubscriptionClickListener(LoveDialog host, PurchaseInfo subscription) {
        this.kind = 1;
        this.host = host;
        this.subscription = subscription;
    }
}
