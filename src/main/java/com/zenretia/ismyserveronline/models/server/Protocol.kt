/*
 * URL schemes with their prefixes. fromUrl leaves the work to ProtocolResolver and may return
 * null.
 */
package com.zenretia.ismyserveronline.models.server

import androidx.annotation.Keep
import app.server.ProtocolResolver

@Keep
enum class Protocol(val prefix: String) {
    HTTP("http://"),
    HTTPS("https://");

    companion object {
        fun fromUrl(url: String): Protocol? = ProtocolResolver.resolveProtocol(url)
    }
}
