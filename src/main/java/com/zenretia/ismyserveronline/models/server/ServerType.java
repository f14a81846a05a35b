/*
 * Kinds of monitored server, each with the drawable resource id of its icon. @Keep stops code
 * shrinking from renaming or removing the constants.
 */
package com.zenretia.ismyserveronline.models.server;

import androidx.annotation.Keep;

import com.zenretia.ismyserveronline.R;

@Keep
public enum ServerType {
    WEB_SERVER(R.drawable.ic_server_type_web),
    APP_SERVER(R.drawable.ic_server_type_app),
    PING_SERVER(R.drawable.ic_server_type_ping);

    private final int icon;

    ServerType(int icon) {
        this.icon = icon;
    }

    public int getIcon() { return icon; }
}
