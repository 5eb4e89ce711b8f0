/*
 * Lists the kinds of link that LinkClickableTextView makes clickable, each paired with the pattern
 * that finds it.
 */
package dorvovia.app1111.core_lib.widget.model

/**
 * 文字中可點擊的連結種類
 */
enum class LinkType {
    PHONE, WEBSITE, EMAIL;

    companion object {
        /**
         * linkedMapOf keeps insertion order, so matching runs EMAIL, then WEBSITE, then PHONE,
         * which differs from the enum's own order.
         */
        val regexMap: Map<LinkType, Regex> = linkedMapOf(
            EMAIL to Regex("[A-Za-z0-9._%+\\-]+@[A-Za-z0-9.\\-]+\\.[A-Za-z]{2,}"),
            WEBSITE to Regex("(?:https?://|www\\.)[A-Za-z0-9\\-._~:/?#\\[\\]@!$&'()*+,;=%]+"),
            PHONE to Regex("(?:\\+886-?|0)(?:9\\d{2}-?\\d{3}-?\\d{3}|\\d{1,2}-?\\d{6,8})")
        )
    }
}
