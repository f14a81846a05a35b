/*
 * Lists the paid features, each with a label string, an icon drawable and a pro flag that
 * BillingChecker.hasFeature reads to decide which purchase unlocks it.
 */
package app.billing;

import com.zenretia.ismyserveronline.R;

/** Paid features; pro ones come with the subscription only, the others with any purchase. */
public enum Feature2 {
    FOLDERS(R.string.feature_folders, R.drawable.ic_feature_folders, false),
    MAIL_NOTIFICATION(R.string.feature_mail_notification, R.drawable.ic_feature_mail_notification, false),
    SSL_EXPIRATION_NOTIFICATION(R.string.feature_ssl_expiration_notification, R.drawable.ic_feature_ssl_expiration_notification, false),
    DOMAIN_EXPIRATION_NOTIFICATION(R.string.feature_domain_expiration_notification, R.drawable.ic_feature_domain_expiration_notification, false),
    CHECK_RESPONSE_CONTENT(R.string.feature_check_response_content, R.drawable.ic_feature_check_response_content, false),
    /**
     * Only the two ADVANCED_ entries are pro, so only PROSUB unlocks them; COFFEE or PRO unlock
     * the five above.
     */
    ADVANCED_LATENCY_CHART(R.string.feature_advanced_latency_chart, R.drawable.ic_feature_advanced_latency_chart, true),
    ADVANCED_EXPORT_HISTORY(R.string.feature_advanced_export_history, R.drawable.ic_feature_advanced_export_history, true);

    private final int labelRes;
    private final int iconRes;
    private final boolean proFeature;

    /**
     * Arguments run label, icon, pro flag; a new constant must give all three.
     */
    Feature2(int labelRes, int iconRes, boolean proFeature) {
        this.labelRes = labelRes;
        this.iconRes = iconRes;
        this.proFeature = proFeature;
    }

    public int labelRes() { return labelRes; }
    public int iconRes() { return iconRes; }
    public boolean isProFeature() { return proFeature; }
}
