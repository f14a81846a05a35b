/*
 * Holds one permission check's outcome; allow denies a feature only when the check is required,
 * not OK, and tied to that same feature.
 */
package com.zenretia.ismyserveronline.models.sanity

import androidx.annotation.Keep

@Keep
data class SanityCheckResult(
        val isRequired: Boolean,
        val permission: AppPermission,
        val feature: AppFeature,
        val status: SanityStatus = SanityStatus.OK) {

    val kind = permission.kind

    fun allow(appFeature: AppFeature): Boolean =
            !isRequired ||
                    status == SanityStatus.OK ||
                    appFeature != feature

}
