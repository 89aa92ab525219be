/*
 * Tells whether a URI's host ends with a fixed domain suffix; a null host gives false.
 */
package app.departures

import android.net.Uri

fun Uri.isMeinWienUrl() = host?.endsWith("mein.wien.gv.at") ?: false
