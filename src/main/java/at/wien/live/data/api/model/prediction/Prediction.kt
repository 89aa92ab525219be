package at.wien.live.data.api.model.prediction

/**
 * Base model of information for renderable data
 */
open class Prediction()
