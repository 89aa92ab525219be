/*
 * Open base class pairing a private name with overridable latitude and longitude.
 */
package at.altetor.wave.commons

open class NamedLocation(private val name: String, open val latitude: Double, open val longitude: Double)
