/*
 * Holds two fixed service-type strings and a list limit of eight.
 */
package app.home

object ServiceTypes {
    val services = listOf("SERVICES", "AMTSWEGE")
    const val listLimit = 8
}
