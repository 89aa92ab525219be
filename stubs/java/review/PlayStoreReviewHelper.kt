// Stand-in for the app's Play Store review prompt (Google Play In-App Review, not served here): the
// prompt is never shown.
package review

import android.app.Activity
import app.ui.DispatcherProvider

class PlayStoreReviewHelper(private val dispatcherProvider: DispatcherProvider) {
    /** Answers whether the review prompt was shown: never, here. */
    suspend fun requestReview(activity: Activity): Boolean = false
}
