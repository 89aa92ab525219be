package logging

import timber.log.Timber

/**
 * The app's log calls, passed on to Timber's planted trees.
 */
object Logger {
    fun loggerCount(): Int = Timber.treeCount

    fun treeCount(): Int = Timber.treeCount

    fun count(): Int = Timber.treeCount

    fun handlerCount(): Int = Timber.treeCount

    fun debug(t: Throwable?, message: String) = Timber.d(t, message)

    fun info(t: Throwable?, message: String) = Timber.i(t, message)

    fun i(t: Throwable?, message: String) = Timber.i(t, message)

    fun warn(t: Throwable?, message: String) = Timber.w(t, message)

    fun error(t: Throwable?, message: String) = Timber.e(t, message)

    fun debug(message: String) = Timber.d(message)

    fun warn(message: String) = Timber.w(message)

    fun error(message: String) = Timber.e(message)

    fun d(t: Throwable?, message: String) = Timber.d(t, message)

    fun v(t: Throwable?, message: String) = Timber.v(t, message)

    fun w(t: Throwable?, message: String) = Timber.w(t, message)

    fun e(t: Throwable?, message: String) = Timber.e(t, message)

    fun logIfDebug(message: () -> String) {
        if (loggerCount() > 0) Timber.d(message())
    }

    fun logIfWarn(message: () -> String) {
        if (loggerCount() > 0) Timber.w(message())
    }

    fun logIfError(t: Throwable? = null, message: () -> String) {
        if (loggerCount() > 0) Timber.e(t, message())
    }

    fun info(message: String) = Timber.i(message)

    fun warning(message: String) = Timber.w(message)

    fun outputCount(): Int = Timber.treeCount

    fun log(message: String) = Timber.d(message)

    fun log(t: Throwable?, message: String) = Timber.d(t, message)

    fun verbose(t: Throwable?, message: String) = Timber.v(t, message)

    fun logError(t: Throwable?, message: String) = Timber.e(t, message)

    /** The same logger, for the callers that reach it as Logger.instance. */
    val instance: Logger get() = this
}
