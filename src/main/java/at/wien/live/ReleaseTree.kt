package at.wien.live

import timber.log.Timber

/** Tree that discards every log message. */
class ReleaseTree : Timber.Tree() {
    /**
     * Throwables passed in are dropped as well, and never rethrown.
     */
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
    }
}
