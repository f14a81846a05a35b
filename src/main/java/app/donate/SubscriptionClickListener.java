/*
 * Handles a click in one of two modes, chosen by which constructor was used. Mode 0 opens the Play
 * Store subscription page for the purchase's sku, and mode 1 hands the purchase to the
 * LoveDialog's dismiss callback and then closes that dialog.
 */
package app.donate;

import billing.Purchase2;
import kotlin.jvm.internal.Intrinsics;
import util.StringUtils;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class SubscriptionClickListener implements View.OnClickListener {
    public final int kind;
    public final Purchase2 subscription;
    public final LoveDialog host;

    /**
     * Passing the purchase first and the host second selects mode 0; the other constructor takes
     * the same arguments in reverse order and selects mode 1.
     */
    public SubscriptionClickListener(Purchase2 subscription, LoveDialog host) {
        this.kind = 0;
        this.subscription = subscription;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(host, "this$0");
                Purchase2 purchase = this.subscription;
                // The sku is embedded in the query string, and a null purchase passes null to the
                // concatenation in its place.
                Uri playStoreUri = Uri.parse(StringUtils.concat("https://play.google.com/store/account/subscriptions?sku=",purchase != null ? purchase.sku : null,"&package=com.zenretia.ismyserveronline"));
                host.startActivity(new Intent("android.intent.action.VIEW", playStoreUri));
                return;
            default:
                LoveDialog loveDialog = this.host;
                Intrinsics.checkNotNullParameter(loveDialog, "this$0");
                // The chosen subscription is passed on before dismiss() runs.
                loveDialog.dismissCallback.invoke(this.subscription);
                loveDialog.dismiss();
                return;
        }
    }

    public SubscriptionClickListener(LoveDialog host, Purchase2 subscription) {
        this.kind = 1;
        this.host = host;
        this.subscription = subscription;
    }
}
