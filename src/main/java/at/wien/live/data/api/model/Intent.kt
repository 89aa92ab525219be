/*
 * Pairs an entity kind with a confidence score, a string value and an optional role; only _role
 * may be null.
 */
package at.wien.live.data.api.model

import at.wien.live.data.api.model.enums.EntityValueEnum
import at.wien.live.data.api.model.enums.WaveWienRoleEnum

data class Intent(
    val _entity: EntityValueEnum,
    val confidence: Double,
    val value: String,
    val _role: WaveWienRoleEnum?
)
