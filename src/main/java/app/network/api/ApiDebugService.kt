package app.network.api

/**
 * Retrofit service on the debug base URL; no call is declared yet.
 */
interface ApiDebugService
