package com.garnolin.button.adb9b

/**
 * The five ad slots of the app; each keeps its own loaded ad in [adWrapButton].
 */
enum class SpaceButton {
    OPEN, HOME, RESULT, CONNECTION, BACK;

    val adWrapButton = AdWrapButton()
}

/**
 * One slot's ads: [ad] is the loaded ad waiting to be shown (null when none), [lastAd] the one
 * taken out of the slot last, [loading] whether a load is in flight. [reset] empties the slot, so
 * the next preload loads afresh.
 */
class AdWrapButton {
    var ad: Any? = null
    var lastAd: Any? = null
    var loading = false

    fun reset() {
        ad = null
        lastAd = null
        loading = false
    }
}
