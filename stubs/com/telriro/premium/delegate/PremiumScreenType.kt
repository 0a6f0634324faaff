// Stand-in for the premium kit's PremiumScreenType: plain, which paywall is shown.
package com.telriro.premium.delegate

enum class PremiumScreenType {
    /** The regular paywall (or the one-time offer when one is running). */
    DEFAULT,

    /** The paywall shown after the intro: discounted offers only. */
    START_LIKE_PRO;

    companion object {
        const val START_LIKE_PRO_OFFERING = "start_like_pro"

        fun forOffering(offeringId: String): PremiumScreenType =
            if (offeringId == START_LIKE_PRO_OFFERING) START_LIKE_PRO else DEFAULT
    }
}
