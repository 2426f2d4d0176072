package com.cynovio.android.push.message;

/**
 * HTML text as styled text, handed on to AndroidX's HtmlCompat.
 */
final class HtmlCompat {
    private HtmlCompat() {
    }

    static CharSequence fromHtmlString(String source) {
        return androidx.core.text.HtmlCompat.fromHtml(source, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY);
    }
}
