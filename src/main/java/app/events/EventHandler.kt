/*
 * Modifier node receiving CardHeaderBinding events through preview and regular callbacks that
 * return Boolean.
 */
package app.events

import modifier.ModifierNode

interface EventHandler : ModifierNode {

    fun onPreviewEvent(event: CardHeaderBinding): Boolean

    fun onEvent(event: CardHeaderBinding): Boolean
}
