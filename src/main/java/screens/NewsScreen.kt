package screens

/**
 * Marks a fragment that is injected when it is created (AppInit registers the callbacks).
 */
interface NewsScreen
