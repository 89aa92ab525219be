package app.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil
import androidx.core.net.toUri
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import base.BaseFragment
import app.home.HomeDirections
import logging.Logger

/**
 * Returns false without opening anything for a valid URL that isn't a dynamic link, and true once
 * a link has been handed to navigation or an activity.
 */
fun BaseFragment.openUrlOrDeepLink(url: String, alternativeUrl: String?): Boolean {
    val validUrl = URLUtil.isValidUrl(url)
    if (validUrl && isFirebaseDynamicLink(url)) {
        Logger.log("We got a Firebase Dynamic Link: $url")
        return openDeepLinkOrAlternativeUrl(url, alternativeUrl)
    } else if (validUrl && !isFirebaseDynamicLink(url)) {
        return false
    }
    // This is reached only for strings that URLUtil doesn't accept as valid URLs.
    return if (isWienAppLink(url)) {
        try {
            val uri = Uri.parse(url)
            navController().navigateToDeepLink(uri)
        } catch (e: IllegalArgumentException) {
            Logger.logError(e, "Error parsing URL")
        }
        // True is returned even when parsing failed and the error was only logged.
        true
    } else {
        openDeepLinkOrAlternativeUrl(url, alternativeUrl)
    }
}

fun BaseFragment.openDeepLinkOrAlternativeUrl(
    deepLinkUrl: String,
    alternativeUrl: String?,
): Boolean =
    try {
        // This can throw an ActivityNotFound exception
        openDeepLink(deepLinkUrl, newTask = true)
        true
    } catch (e: ActivityNotFoundException) {
        Logger.log("openDeepLinkOrAlternativeUrl: no activity found for $deepLinkUrl")
        // If we have an alternative url, try to open that one instead
        if (alternativeUrl != null) {
            @Suppress("TooGenericExceptionCaught") val success = try {
                Logger.log("openDeepLinkOrAlternativeUrl: opening alternative url $alternativeUrl")
                // The alternative URL is opened without FLAG_ACTIVITY_NEW_TASK, unlike the first
                // attempt.
                openDeepLink(alternativeUrl)
                true
            } catch (innerE: ActivityNotFoundException) {
                Logger.logError(innerE, "Error calling openLinkUrl")
                false
            }

            success
        } else {
            false
        }
    }

fun BaseFragment.openDeepLink(deepLinkUrl: String, newTask: Boolean = false) {
    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = deepLinkUrl.toUri()
    if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // When the fragment has no context, the safe call skips startActivity and nothing is opened.
    context?.startActivity(intent)
}

/**
 * Checks if the link is a Firebase Dynamic Link (https://<name>.page.link/...).
 */
private fun isFirebaseDynamicLink(link: String): Boolean =
    Regex("^https://.+\\.page.link/\\S*$").matches(link)

private fun isWienAppLink(link: String): Boolean = link.startsWith("wienapp://")

/**
 * The name is inserted into the query unencoded, so characters such as & or spaces pass through as
 * they are.
 */
fun buildWannUrl(name: String): String =
    "wienapp://app/wann?query=$name"

fun buildMapUrl(name: String): String =
    "wienapp://app/map?query=$name"

fun buildMapUrlWithType(name: String, type: String): String =
    "wienapp://app/map?query=$name&type=$type"

fun buildProfileUrl(): String =
    "wienapp://app/profile"

/**
 * Produces the same string as buildMapUrl.
 */
fun buildMapLink(name: String): String =
    "wienapp://app/map?query=$name"

/**
 * The markdown text, title and subtitle are read from query parameters, and each one that is
 * absent is passed on as null.
 */
fun NavController.navigateToDeepLink(uri: Uri) {
    // Markdown deep links are opened through the generated directions,
    // every other link is navigated to by its uri
    if ((uri.scheme == "wienapp") && uri.path?.contains("markdown") == true) {
        navigate(
            HomeDirections.actionToMarkdown()
                .setMarkdown(uri.getQueryParameter("markdown"))
                .setTitle(uri.getQueryParameter("title"))
                .setSubtitle(uri.getQueryParameter("subtitle"))
        )
    } else {
        // With launchSingleTop, navigation reuses the destination when it is already on top
        // instead of stacking a duplicate.
        navigate(
            uri,
            NavOptions.Builder().setLaunchSingleTop(true).build()
        )
    }
}
