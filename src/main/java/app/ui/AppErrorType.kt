/*
 * Error kinds, also used as keys for per-activity show-once alert flags.
 */
package app.ui

enum class AppErrorType {
    LOCATION_PERMISSION,
    LOCATION_ACCESS,
    DEPARTURE_TABLE_SERVER,
    READ_LICENSE,
    NO_PROVIDER;
}
