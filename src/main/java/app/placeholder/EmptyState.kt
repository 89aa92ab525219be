package app.placeholder

/**
 * Stateless singleton; every reference is the same instance, so equality means identity.
 */
object EmptyState
