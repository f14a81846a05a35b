/*
 * Decides which runtime permissions each AppFeature needs on the running device, from the API
 * level and, for phone state, the device brand. Each required-check method answers for one
 * feature. For ANY it calls itself on every other AppFeature and returns true as soon as one needs
 * the permission, or false if none does. hasPermission checks whether a given permission is
 * already granted to the application, so a caller can pair a requirement with its grant state.
 */
package app.alerts;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;

import com.zenretia.ismyserveronline.models.sanity.AppFeature;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import androidx.core.content.ContextCompat;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;

public final class PermissionRequirements {
    /**
     * Application context used only for permission checks.
     */
    public final Application application;

    public PermissionRequirements(Application application) {
        // A null application throws here; the message calls it "context".
        Intrinsics.checkNotNullParameter(application, "context");
        this.application = application;
    }

    public final boolean hasPermission(String permission) {
        // True only when the grant state equals PERMISSION_GRANTED; any other result gives false.
        return ContextCompat.checkSelfPermission(this.application, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public final boolean isBackgroundLocationPermissionRequired(AppFeature appFeature) {
        boolean z;
        Intrinsics.checkNotNullParameter(appFeature, "feature");
        switch (appFeature) {
            case ANY:
                // ANY is left out of the list before recursing, otherwise the call on ANY would
                // call itself forever.
                AppFeature[] values = AppFeature.values();
                ArrayList arrayList = new ArrayList();
                for (AppFeature appFeature2 : values) {
                    if (appFeature2 != AppFeature.ANY) {
                        arrayList.add(appFeature2);
                    }
                }
                if (!arrayList.isEmpty()) {
                    Iterator it = arrayList.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            // The first feature that needs the permission ends the loop with true;
                            // the rest are not checked.
                            if (isBackgroundLocationPermissionRequired((AppFeature) it.next())) {
                                z = true;
                                break;
                            }
                        } else {
                            z = false;
                            break;
                        }
                    }
                } else {
                    z = false;
                }
                return z;
            // Signal strength and notification never need background location here.
            case SIGNAL_STRENGTH:
            case NOTIFICATION:
                return false;
            case WIFI_SSID:
                // Example: WIFI_SSID on API 28 gives false; on API 29 (Q) or later it gives true.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    return false;
                }
                return true;
            // Any AppFeature constant not named in this switch throws
            // NoWhenBranchMatchedException, so a new constant needs a case in every method here.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final boolean isLocationPermissionRequired(AppFeature appFeature) {
        Intrinsics.checkNotNullParameter(appFeature, "feature");
        // ANY is handled before the switch, so the switch below never sees it.
        if (appFeature == AppFeature.ANY) {
            AppFeature[] values = AppFeature.values();
            ArrayList arrayList = new ArrayList();
            for (AppFeature appFeature2 : values) {
                if (appFeature2 != AppFeature.ANY) {
                    arrayList.add(appFeature2);
                }
            }
            if (!arrayList.isEmpty()) {
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    if (isLocationPermissionRequired((AppFeature) it.next())) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        }
        switch (appFeature) {
            case SIGNAL_STRENGTH:
                // SIGNAL_STRENGTH needs location only below API 23 (M); API 22 gives true, API 23
                // and later give false.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return false;
                }
                return true;
            case WIFI_SSID:
                // WIFI_SSID needs location from API 26 (O) on; API 25 gives false.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    return false;
                }
                return true;
            case NOTIFICATION:
                return false;
            // Constants not listed here, other than ANY, throw as well.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final boolean isNotificationPermissionRequired(AppFeature appFeature) {
        boolean z;
        Intrinsics.checkNotNullParameter(appFeature, "feature");
        // Only NOTIFICATION can give true below, so ANY is true exactly from API 33 on.
        if (appFeature == AppFeature.ANY) {
            AppFeature[] values = AppFeature.values();
            ArrayList arrayList = new ArrayList();
            for (AppFeature appFeature2 : values) {
                if (appFeature2 != AppFeature.ANY) {
                    arrayList.add(appFeature2);
                }
            }
            if (!arrayList.isEmpty()) {
                Iterator it = arrayList.iterator();
                while (true) {
                    if (it.hasNext()) {
                        if (isNotificationPermissionRequired((AppFeature) it.next())) {
                            z = true;
                            break;
                        }
                    } else {
                        z = false;
                        break;
                    }
                }
            } else {
                z = false;
            }
            return z;
        }
        switch (appFeature) {
            case SIGNAL_STRENGTH:
            case WIFI_SSID:
                return false;
            case NOTIFICATION:
                // NOTIFICATION needs this permission from API 33 (TIRAMISU); API 32 gives false.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    return false;
                }
                return true;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final boolean isPhoneStatePermissionRequired(AppFeature appFeature) {
        String str;
        boolean z;
        Intrinsics.checkNotNullParameter(appFeature, "feature");
        // Of the features in the switch only SIGNAL_STRENGTH can give true, so ANY follows it.
        if (appFeature == AppFeature.ANY) {
            AppFeature[] values = AppFeature.values();
            ArrayList arrayList = new ArrayList();
            for (AppFeature appFeature2 : values) {
                if (appFeature2 != AppFeature.ANY) {
                    arrayList.add(appFeature2);
                }
            }
            if (!arrayList.isEmpty()) {
                Iterator it = arrayList.iterator();
                while (true) {
                    if (it.hasNext()) {
                        if (isPhoneStatePermissionRequired((AppFeature) it.next())) {
                            return true;
                        }
                    } else {
                        return false;
                    }
                }
            } else {
                return false;
            }
        } else {
            switch (appFeature) {
                case SIGNAL_STRENGTH:
                    // Example: API 27 gives true for any brand; API 30 gives true for "Motorola"
                    // and false for a brand outside the list.
                    int i = Build.VERSION.SDK_INT;
                    // outside API 26-27 only the listed brands are supported
                    if (i < 26 || i >= 28) {
                        str = Build.BRAND;
                        String[] strArr = {"motorola", "lenovo", "general mobile"};
                        Intrinsics.checkNotNullExpressionValue(str, "BRAND");
                        Locale locale = Locale.ROOT;
                        Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
                        // Lowercasing with Locale.ROOT keeps the match independent of the device
                        // locale, so "Lenovo" matches "lenovo".
                        String lowerCase = str.toLowerCase(locale);
                        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                        // indexOf gives -1 for a brand not in the array, which yields false.
                        if (ArraysKt.indexOf(strArr, lowerCase) < 0) {
                            z = false;
                            return z;
                        }
                    }
                    // Reached for API 26-27 whatever the brand, or for a listed brand on any other
                    // level.
                    z = true;
                    return z;
                case WIFI_SSID:
                case NOTIFICATION:
                    return false;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
    }

    public final boolean isExactAlarmPermissionRequired(AppFeature appFeature) {
        boolean z;
        Intrinsics.checkNotNullParameter(appFeature, "feature");
        if (appFeature == AppFeature.ANY) {
            AppFeature[] values = AppFeature.values();
            ArrayList arrayList = new ArrayList();
            for (AppFeature appFeature2 : values) {
                if (appFeature2 != AppFeature.ANY) {
                    arrayList.add(appFeature2);
                }
            }
            if (!arrayList.isEmpty()) {
                Iterator it = arrayList.iterator();
                while (true) {
                    if (it.hasNext()) {
                        if (isExactAlarmPermissionRequired((AppFeature) it.next())) {
                            z = true;
                            break;
                        }
                    } else {
                        z = false;
                        break;
                    }
                }
            } else {
                z = false;
            }
            return z;
        }
        switch (appFeature) {
            case SIGNAL_STRENGTH:
            case WIFI_SSID:
                return false;
            case NOTIFICATION:
                // NOTIFICATION needs the exact-alarm permission from API 31 (S); below that the
                // answer is false.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    return false;
                }
                return true;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
