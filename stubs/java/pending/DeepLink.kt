// Placeholder for the two link builders of app/ui/DeepLinkKt.kt that the network layer uses, until that
// file builds (navigation directions). Same bodies; delete this file when DeepLinkKt is in the build.
package app.ui
fun buildProfileUrl(): String = "wienapp://app/profile"
fun buildMapUrl(name: String): String = "wienapp://app/map?query=$name"
