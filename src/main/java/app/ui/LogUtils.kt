/*
 * Sends a message to Logger.instance at debug level from any receiver.
 */
package app.ui

import logging.Logger

fun Any.logMessage(message: String) = logTagged(this::class.simpleName, message)

fun Any.logTagged(tag: String?, message: String) = Logger.instance.debug(message)
