package com.telriro.premiumhelper.consent

/**
 * The result of the consent vendor form flow.
 * @property canRequestAd Whether the user can request ads.
 *
 * @constructor Creates a new [ConsentResult].
 * @see ConsentManager
 */
sealed class ConsentResult (val canRequestAd: Boolean) {
    /**
     * Covers UMP's UNKNOWN status and any status the manager does not map.
     */
    data object Unknown: ConsentResult(canRequestAd = false)

    /**
     * Also produced when the check is skipped because of an active purchase or the config flag.
     */
    data object NotRequired: ConsentResult(canRequestAd = true)

    data object Obtained: ConsentResult(canRequestAd = true)

    data object Required: ConsentResult(canRequestAd = false)
}
