/*
 * Immutable holder for one mail message: recipient, subject, and plain-text and HTML bodies, all
 * four rejected with an exception when null and read back through getters.
 */
package com.zenretia.ismyserveronline.api;

import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.Keep;

@Keep
public final class MailRequest {
    private final String to;
    private final String subject;
    private final String textPart;
    private final String htmlPart;

    public MailRequest(String to, String subject, String textPart, String htmlPart) {
        Intrinsics.checkNotNullParameter(to, "to");
        Intrinsics.checkNotNullParameter(subject, "subject");
        Intrinsics.checkNotNullParameter(textPart, "textPart");
        Intrinsics.checkNotNullParameter(htmlPart, "htmlPart");
        this.to = to;
        this.subject = subject;
        this.textPart = textPart;
        this.htmlPart = htmlPart;
    }

    public final String getHtmlPart() {
        return htmlPart;
    }

    public final String getSubject() {
        return subject;
    }

    public final String getTextPart() {
        return textPart;
    }

    public final String getTo() {
        return to;
    }
}
