/*
 * Two-value enum for whether a panel is expanded or collapsed.
 */
package app.home

enum class PanelState {
    EXPANDED,
    COLLAPSED,
}
