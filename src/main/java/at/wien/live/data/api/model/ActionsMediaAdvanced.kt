/*
 * Base for advanced media payloads, each tagged with a fixed type string.
 */
package at.wien.live.data.api.model

open class ActionsMediaAdvanced(val type: String)
