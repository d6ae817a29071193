/*
 * Suspends 200 milliseconds, then calls navigateToNext on the receiving activity.
 */
package app.server

import com.garnolin.button.activityb9b.Splashb9bActivity
import kotlinx.coroutines.delay

suspend fun Splashb9bActivity.closeAd() {
    delay(200)
    navigateToNext()
}
