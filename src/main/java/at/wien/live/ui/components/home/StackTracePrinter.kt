/*
 * Handles a throwable by printing its stack trace to standard error.
 */
package at.wien.live.ui.components.home

private class StackTracePrinter : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        printError(e)
    }

    private fun printError(e: Throwable) {
        e.printStackTrace()
    }
}
