package route

import app.routing.directions.Route

/**
 * The route the map shows; public-transport answers come without a drawn route.
 */
data class RouteResult(val id: String, val route: Route?)
