package app.zalmelio.routing

import android.location.Location
import at.altetor.wave.commons.NamedLocation
import at.altetor.wave.commons.Trip
import at.altetor.wave.commons.TripLeg
import at.altetor.wave.commons.WaveMapItem
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.GregorianCalendar
import java.util.concurrent.atomic.AtomicBoolean
import java.util.UUID
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import javax.xml.xpath.XPath
import javax.xml.xpath.XPathConstants
import javax.xml.xpath.XPathFactory
import org.w3c.dom.Document
import org.w3c.dom.Element
import org.w3c.dom.NodeList
import wit.response.WitMessageResponse
import logging.Logger
import app.wien.core.R
import app.zalmelio.model.DateTimeParts
import app.zalmelio.model.RouteAnswer
import app.zalmelio.model.RouteResult
import app.zalmelio.model.RouteStep
import app.network.BackendSettings
import app.routing.directions.Route
import app.routing.directions.Routing
import app.routing.directions.RoutingException
import app.routing.directions.RoutingListener
import app.routing.directions.RoutingBase.TravelMode

/**
 * Routing with Wiener Linien routing API
 */
class ZalmeLioRouter(delegate: RouterDelegate) : RouterBase(delegate) {

    /**
     * Every later query parameter is appended with a leading "&". The %5B and %5D are
     * percent-encoded square brackets, so coordinates come back as WGS84 decimal degrees.
     */
    private val baseUrl = BackendSettings.url(delegate.context, R.string.zalmeLioBaseHttpUrl) + "ogd_routing/XML_TRIP_REQUEST2?locationServerActive=1&" +
            "coordOutputFormat=WGS84%5BDD.ddddd%5D"

    /**
     * Reads the sessionID attribute of the root element, which the DOM returns as an empty string
     * when it is absent. querySecondary sends it back so that the second request continues the
     * same server session.
     */
    private fun getSessionId(xmlDocument: Document) = xmlDocument.documentElement.getAttribute("sessionID")

    /**
     * Null stays null. Any other value is form-encoded as UTF-8, so a space becomes "+" and
     * non-ASCII letters become percent escapes.
     */
    private fun urlEncode(string: String?) = string?.let { URLEncoder.encode(string, "utf-8") }

    /**
     * Emits at most one answer followed by onComplete, or an error. A transport_type entity with
     * any value skips location resolution entirely, and only the exact values "feet" and "car" are
     * routed; any other value produces the unsupported-transport text.
     */
    private fun resolveAndRoute(witResponse: WitMessageResponse, subscriber: ObservableEmitter<RouteAnswer>) {
        val context = delegate.context
        val outcome = witResponse.getFirstOutcome()
        if (Logger.treeCount() > 0) { Logger.debug(null, "Finding route for $outcome") }
        if (outcome.getFirstEntity("transport_type") != null) {
            val transportType = outcome.getFirstEntity("transport_type")?.value
            val routeSource = if (transportType == "feet" || transportType == "car") {
                if (Logger.treeCount() > 0) { Logger.debug(null, "Is feet or car") }
                feetRoute(witResponse)
            } else {
                Single.just(RouteAnswer(context.getString(R.string.route_transport_type_unsupported)))
            }

            // No scheduler is applied, so this subscription runs feetRoute's blocking work on the
            // thread that subscribed to getRoute.
            routeSource.subscribe( { answer ->
                if (Logger.treeCount() > 0) { Logger.debug(null, "Got answer $answer") }
                subscriber.onNext(answer)
                subscriber.onComplete()
            }, { error ->
                error.printStackTrace()
                subscriber.onError(error)
            })
        }
        else {
            // Takes the first resolved map item of the "to" and "from" entities, if any. These are
            // vars because the location callback below replaces fromResolved.
            var toResolved: WaveMapItem? = outcome.getFirstEntity("to")?.mapItems?.get(0)
            var fromResolved: WaveMapItem? = outcome.getFirstEntity("from")?.mapItems?.get(0)

            //check if from is given in query - if not we have to resolve device location
            if (toResolved == null || fromResolved != null || outcome.getFirstEntity("from") != null) {
                // The device location is requested only when a destination is resolved and the
                // query has no "from" entity at all, neither as text nor as a resolved map item.
                if (Logger.treeCount() > 0) { Logger.debug(null, "Not requesting location") }
                routeTo(subscriber, witResponse, toResolved, fromResolved)
            } else {
                if (Logger.treeCount() > 0) { Logger.debug(null, "fromResolved && from is null - need to request location") }
                if (Logger.treeCount() > 0) { Logger.debug(null, "Requesting location") }

                // A location error does not end the request. Routing continues with fromResolved
                // still null, and publicTransportRoute then falls back to the delegate's last
                // known location.
                delegate.requestLocation().subscribe({ location ->
                    if (Logger.treeCount() > 0) { Logger.debug(null, "Got location $location") }
                    // Wraps the raw device location into a map item, with the remaining three
                    // constructor arguments left null.
                    fromResolved = WaveMapItem(location, null, null, null)
                    routeTo(subscriber, witResponse, toResolved, fromResolved)
                }, { error ->
                    if (Logger.treeCount() > 0) { Logger.error(error, "Error requesting location") }
                    routeTo(subscriber, witResponse, toResolved, fromResolved)
                })
            }
        }
    }

    /**
     * Chooses between the walking and public-transport routes. The straight-line distance from
     * Location.distanceTo, in metres, is measured only when both map items carry a location;
     * otherwise useFeet stays false and the public-transport path is used. The single answer from
     * the chosen Single is forwarded, and then the emitter is completed.
     */
    private fun routeTo(subscriber: ObservableEmitter<RouteAnswer>,
                        witResponse: WitMessageResponse,
                        to: WaveMapItem?,
                        fromResolved: WaveMapItem?) {
        if (Logger.treeCount() > 0) { Logger.debug(null, "getRoute is called") }
        var useFeet = false

        to?.location?.let {location ->
            fromResolved?.location?.let { fromResolvedLocation ->
                val distanceToTarget = fromResolvedLocation.distanceTo(location)
                if (Logger.treeCount() > 0) { Logger.debug(null, "Distance is $distanceToTarget") }
                useFeet = distanceToTarget <= -1.0
            }
        }

        (if (useFeet) {
            if (Logger.treeCount() > 0) { Logger.debug(null, "useFeet = true, calling getRouteWithIntent") }
            feetRoute(witResponse)
        } else {
            if (Logger.treeCount() > 0) { Logger.debug(null, "useFeet = false, calling getPublicTransportRouteWithIntent") }
            publicTransportRoute(witResponse)
        }).subscribe { answer ->
            subscriber.onNext(answer)
            subscriber.onComplete()
        }
    }

    /**
     * Builds one sentence from the ordered steps. The first step gets no prefix, middle steps get
     * the "and" text, and the last step gets the last-step prefix plus a final "." instead of ",
     * ". For example, three steps render as start, step1 ", ", and step2 ", ", last-prefix step3
     * ".". With a single step, both the prefix and the separator logic collapse to "" and ".".
     */
    private fun buildRouteSummary(route: List<RouteStep>): String {
        val context = delegate.context
        val answerString = StringBuilder(context.getString(R.string.route_summary_start))
        val and = context.getString(R.string.route_summary_and)
        route.forEachIndexed { index, routeStep ->
            var connStop = context.getString(R.string.route_connection_default)
            // This is a var because the last-step branch below overrides it.
            var prefix = if (index == 0) "" else and
            val comma = if (index == route.size - 1) {
                prefix = when {
                    route.size == 1 -> ""
                    else -> context.getString(R.string.route_summary_last_prefix)
                }
                "."
            } else ", "

            // A step whose line equals the walk-name resource is rendered with the walking
            // connection text and an empty line name, so formatLineName receives "".
            val line = if (routeStep.line == context.getString(R.string.route_step_walk_name)) {
                connStop = context.getString(R.string.route_connection_walk)
                ""
            } else
                routeStep.line

            // Each step fills the five placeholders of route_summary_step in order: prefix,
            // connection text, formatted line, stop name and trailing punctuation.
            val formattedLine = formatLineName(line)
            answerString.append(context.getString(R.string.route_summary_step, prefix, connStop, formattedLine, routeStep.stopName, comma))
        }
        return answerString.toString()
    }

    // Strips the "Wien" prefix from stop names
    private fun shortenStopName(name: String): String  =
        if (name == "Wien, Wien Mitte") {
            "Wien Mitte"
        } else if (name.indexOf("\$UNKNOWN_POINT\$") > -1) {
            "zum Ankunftsort"
        } else {
                // replace removes every occurrence, so "Wien, Karlsplatz" becomes "Karlsplatz" and
                // "Wien Westbahnhof" becomes "Westbahnhof". The exact name "Wien, Wien Mitte" is
                // special-cased above because both replacements would reduce it to "Mitte". Names
                // containing the literal $UNKNOWN_POINT$ marker are replaced with a fixed arrival
                // phrase.
                name.replace("Wien, ", "").replace("Wien ", "")
        }


    /**
     * Opens a blocking GET with a 15 s connect timeout and a 10 s read timeout.
     * HttpURLConnection.getInputStream throws an IOException for HTTP error statuses, and that
     * exception and any connect failure reach queryPrimary's IOException handler, which decides
     * whether to retry. The caller owns and closes the returned stream.
     */
    @Throws(IOException::class)
    private fun openStream(urlString: String): InputStream {
        val url = URL(urlString)
        val conn = url.openConnection() as HttpURLConnection

        conn.readTimeout = 10000 /* milliseconds */
        conn.connectTimeout = 15000 /* milliseconds */
        conn.requestMethod = "GET"
        conn.doInput = true
        // Reading responseCode in the log line requires the connection to be made, and connect()
        // does that explicitly before it.
        conn.connect()

        if (Logger.treeCount() > 0) { Logger.debug(null, "downloadUrl got response code " + conn.responseCode) }

        return conn.inputStream
    }

    private fun parsePoint(startElement: Element, xPath: XPath): DateTimeParts {
        val lat = startElement.getAttribute("y").toDouble()
        val lng = startElement.getAttribute("x").toDouble()
        val itdDate = xPath.compile("./itdDateTimeTarget/itdDate").evaluate(startElement, XPathConstants.NODESET) as NodeList
        val dateElem = itdDate.item(0) as Element
        val itdTime = xPath.compile("./itdDateTimeTarget/itdTime").evaluate(startElement, XPathConstants.NODESET) as NodeList
        val timeElem = itdTime.item(0) as Element
        val day = dateElem.getAttribute("day").toInt()
        val month = dateElem.getAttribute("month").toInt()
        val year = dateElem.getAttribute("year").toInt()
        val hour = timeElem.getAttribute("hour").toInt()
        val minute = timeElem.getAttribute("minute").toInt()
        return DateTimeParts(lat, lng, day, month, year, hour, minute)
    }

    /**
     * Renders a parsed result according to the intent. For "get_route", steps is non-null whenever
     * parseRoutes returned a result, because it always fills the first route's steps. For
     * "get_route_duration", durationMinutes is the average and shortestMinutes the minimum over
     * all proposed routes: routes of 20 and 30 minutes give the range text with 25 and 20, while
     * identical durations give the exact text.
     */
    private fun buildAnswer(result: RouteResult, focus: String?): RouteAnswer {
        if (focus == "get_route") {
            val route = result.steps!!
            val summary = buildRouteSummary(route)
            return RouteAnswer(summary, result)
        } else if (focus == "get_route_duration") {
            return if (result.durationMinutes == result.shortestMinutes) {
                val answerString = delegate.context.getString(R.string.route_duration_exact, result.durationMinutes)
                RouteAnswer(answerString, result)
            } else {
                val answerString = delegate.context.getString(R.string.route_duration_range, result.durationMinutes, result.shortestMinutes)
                RouteAnswer(answerString, result)
            }

        } else {
            return RouteAnswer("Cannot give answer for $focus")
        }
    }

    /**
     * Builds the first trip request and runs it immediately. queryPrimary executes before
     * Single.just is created, so the download happens when this method is called, not when the
     * Single is subscribed. If no origin can be determined, it returns the origin-unknown answer
     * without any network call.
     */
    private fun publicTransportRoute(witResponse: WitMessageResponse): Single<RouteAnswer> {
        val outcome = witResponse.getFirstOutcome()
        outcome.getFirstEntity("from")?.value ?: outcome.getFirstEntity("fromMapItem")?.value
        val url = StringBuilder(baseUrl)
        // sessionID=0 asks the server for a new session. The real ID comes back in the response
        // and is reused by querySecondary.
        url.append("&sessionID=0")
        var originURLComponent: String? = null
        // A spoken origin exists. A resolved map item (fromMapItem first, then the first "from"
        // map item) is sent as "longitude:latitude:WGS84" coordinates. A current-location item or
        // no item at all sends the spoken text with type "any" so the server resolves it.
        if (outcome.getFirstEntity("from")?.value != null) {
            var origin = outcome.getFirstEntity("fromMapItem")?.mapItem

            if (origin == null) {
                origin = outcome.getFirstEntity("from")?.mapItems?.get(0)
            }


            if (origin != null && !origin.isCurrentLocation) {
                val loc = origin.location
                originURLComponent = ("&type_origin=coord&name_origin="
                        + loc?.longitude + ":" + loc?.latitude + ":WGS84")
            } else {
                val any = "any"
                originURLComponent = ("&type_origin=" + any
                        + "&name_origin=" + urlEncode(outcome.getFirstEntity("from")?.value))
            }
        } else {
            // No spoken origin. A current-location fromMapItem is sent as coordinates; otherwise
            // the delegate's last known location is used. If neither exists, originURLComponent
            // stays null and the method returns early below.
            var origin = outcome.getFirstEntity("fromMapItem")?.mapItem

            if (origin != null && origin.isCurrentLocation) {
                val loc = origin.location
                originURLComponent = ("&type_origin=coord&name_origin="
                        + loc?.longitude + ":" + loc?.latitude + ":WGS84")
            } else {
                val lastLocation = delegate.getLastLocation()
                if (lastLocation != null) {
                    originURLComponent = ("&type_origin=coord&name_origin="
                            + lastLocation.longitude + ":" + lastLocation.latitude + ":WGS84")
                }
            }
        }
        if (originURLComponent != null) {
            url.append(originURLComponent)
        } else {
            return Single.just(RouteAnswer(delegate.context.getString(R.string.route_origin_unknown)))
        }

        // Destination
        var dest = outcome.getFirstEntity("toMapItem")?.mapItem
        // The toMapItem entity takes precedence over the first resolved "to" map item.
        if (dest == null)
            dest = outcome.getFirstEntity("to")?.mapItems?.get(0)

        var destinationURLComponent: String? = null
        // Free-text destinations are sent only when no map item exists. With neither a map item
        // nor text, the URL has no destination and destinationURLComponent stays null.
        if (dest == null) {
            if (outcome.getFirstEntity("to")?.value != null) {
                destinationURLComponent = ("&type_destination=any&name_destination="
                        + urlEncode(outcome.getFirstEntity("to")?.value))
                url.append(destinationURLComponent)
            }
        }
        if (dest != null) {
            val loc = dest.location
            destinationURLComponent = ("&type_destination=coord&name_destination="
                    + loc?.longitude + ":" + loc?.latitude + ":WGS84")
            url.append(destinationURLComponent)
        }
        var dateTimeComponent: String? = null
        // Sends a date, a time and a departure-or-arrival flag only when one of the two time
        // entities is present; otherwise the server's default time applies.
        if (outcome.getFirstEntity("arrival_time")?.value != null
                || outcome.getFirstEntity("departure_time")?.value != null) {
            val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            var parsedDate: Date? = null
            var depArr: String? = null
            // When both times are given, the arrival block runs second and overwrites the
            // departure date and flag, so the request uses "arr".
            if (outcome.getFirstEntity("departure_time")?.value != null) {
                // The pattern expects milliseconds and a numeric zone offset. Text that does not
                // match throws a ParseException, which escapes this method.
                parsedDate = df.parse(outcome.getFirstEntity("departure_time")?.value)
                depArr = "dep"
            }
            if (outcome.getFirstEntity("arrival_time")?.value != null) {
                parsedDate = df.parse(outcome.getFirstEntity("arrival_time")?.value)
                depArr = ("arr")
            }

            // Both formatters use the device's default time zone, so the request carries local
            // date digits (yyyyMMdd) and a 24-hour HH:mm time.
            val sdfDate = SimpleDateFormat("yyyyMMdd")
            val dateStr = sdfDate.format(parsedDate)

            val sdfTime = SimpleDateFormat("HH:mm")
            val timeStr = sdfTime.format(parsedDate)
            dateTimeComponent = ("&itdDate=" + dateStr
                    + "&itdTime=" + timeStr + "&itdTripDateTimeDepArr=" + depArr)
            url.append(dateTimeComponent)
        }
        // originURLComponent is known to be non-null here because of the early return above; these copies are what
        // the retry block captures.
        val finalOriginURLComponent: String = originURLComponent
        // These vals are fixed at this point, so the retry lambda sends exactly the same
        // components as the first attempt.
        val finalDestinationURLComponent: String? = destinationURLComponent
        val finalDateTimeComponent: String? = dateTimeComponent
        // Runs only when queryPrimary's first attempt throws an IOException. It blocks the calling
        // thread for 4 s and retries once with the same URL. The retry passes a null failBlock, so
        // a second IO failure produces the connection-error answer instead of another retry.
        val retry = { error: IOException ->
            if (Logger.treeCount() > 0) { Logger.debug(null, "Error: $error - waiting 4000 ms") }
            // Wait before retrying the request
            Thread.sleep(4000)
            this.queryPrimary(witResponse, finalDestinationURLComponent, finalOriginURLComponent, url.toString(), finalDateTimeComponent, true, null)
        }
        return Single.just(queryPrimary(witResponse, destinationURLComponent, originURLComponent, url.toString(), dateTimeComponent, true,
                retry))
    }

    /**
     * Single.create defers fetchFeetRoute until subscription, unlike publicTransportRoute, which
     * works eagerly.
     */
    private fun feetRoute(witResponse: WitMessageResponse): Single<RouteAnswer> {
        return Single.create { subscriber: SingleEmitter<RouteAnswer> ->
            this.fetchFeetRoute(witResponse, subscriber)
        }
    }

    /**
     * Requests a walking or driving route and waits for the routing callbacks on the current
     * thread. The origin is the first resolved "from" map item, else a copy of the last known
     * location under the provider name "Wave"; if both are missing, the Single fails with a
     * RouterException. A missing destination fails at the to!! below.
     */
    private fun fetchFeetRoute(witResponse: WitMessageResponse, subscriber: SingleEmitter<RouteAnswer>) {
        val outcome = witResponse.getFirstOutcome()
        val from = outcome.getFirstEntity("from")?.mapItems?.get(0) ?: (delegate.getLastLocation()?.let { loc ->
            val location = Location("Wave").apply {
                latitude = loc.latitude
                longitude = loc.longitude
            }
            WaveMapItem(location)
        } ?: run {
            subscriber.onError(RouterException(delegate.context.getString(R.string.route_location_unavailable)))
            // This return leaves fetchFeetRoute itself, because run is inline, so nothing else
            // happens after the error is emitted.
            return
        })
        val to = outcome.getFirstEntity("to")?.mapItems?.get(0)
        // Set on the routing callback's thread and read by the wait loop below.
        val done = AtomicBoolean(false)
        // These are written on the callback's thread before done.set(true). The AtomicBoolean set
        // and get give a happens-before edge, so the values are visible once the wait loop sees
        // true.
        var routes: ArrayList<Route>? = null
        var routingError: Throwable? = null
        val routingListener: RoutingListener = object : RoutingListener {
            // A cancellation sets neither routes nor an error, so the code below ends with the "No
            // route was found" answer.
            override fun onRoutingCancelled() {
                if (Logger.treeCount() > 0) { Logger.debug(null, "onRoutingCancelled") }
                done.set(true)
            }

            override fun onRoutingStart() {
                if (Logger.treeCount() > 0) { Logger.debug(null, "onRoutingStart") }
            }

            override fun onRoutingSuccess(jRoutes: ArrayList<Route>?, shortestRouteIndex: Int) {
                if (Logger.treeCount() > 0) { Logger.debug(null, "onRoutingSuccess: " + jRoutes + " - shortestRouteIndex: " +
                        shortestRouteIndex + " isMainThread? " + GeoUtils.isMainThread()) }
                routes = jRoutes
                done.set(true)
            }

            override fun onRoutingFailure(ex: RoutingException) {
                if (Logger.treeCount() > 0) { Logger.error(ex, "onRoutingFailure") }
                routingError = ex
                done.set(true)
            }
        }
        // The defaults cover walking; only the "car" value switches to driving. The transport code
        // is later stored on the answer as a Char.
        var travelMode = TravelMode.WALKING
        var transport: Int = 119
        if (outcome.getFirstEntity("transport_type")?.value == "car") {
            travelMode = TravelMode.DRIVING
            transport = 100 //car
        }
        if (Logger.treeCount() > 0) { Logger.debug(null, "Getting route from Google Directions API with from $from to $to") }
        // Both waypoints use the map items' latLng. Alternative routes are requested, but only the
        // first returned route is used.
        val routing = Routing.Builder()
                .travelMode(travelMode)
                .withListener(routingListener)
                .waypoints(from.latLng, to!!.latLng)
                .alternativeRoutes(true)
                .key("NOT_USED")
                .language("de")
                .build()
        routing.execute()

        // Wait until the routing listener reports a result
        while (!done.get()) {
            Thread.sleep(50)
        }

        // A failure takes precedence over any routes, and the return leaves fetchFeetRoute.
        routingError?.let { error ->
            subscriber.onError(error)
            return
        } ?: run {
            routes?.let { routeList ->
                val directionsRoute = routeList.first()
                val answer = RouteAnswer("")
                answer.route = directionsRoute
                answer.from = from
                answer.to = to
                answer.transport = transport.toChar()
                val focus = outcome.getIntent()

                if (focus == "get_route") {
                    // Segments with an empty instruction are dropped, and the rest are joined with
                    // the localized separator into one spoken text.
                    val answerString = directionsRoute.segments.filter { it.instruction.isNotEmpty() }.map { it.instruction }.joinToString(
                        separator = delegate.context.getString(R.string.route_instruction_separator)
                    )
                    if (Logger.treeCount() > 0) { Logger.debug(null, "answerString=" + answerString) }

                    answer.text = answerString
                    subscriber.onSuccess(answer)
                } else if (focus == "get_route_duration") {

                    // Fills the duration template with the route's duration and the destination's
                    // title.
                    answer.text = delegate.context.getString(R.string.route_walk_duration, directionsRoute.duration, to.title)

                    subscriber.onSuccess(answer)
                } else {
                    if (Logger.treeCount() > 0) { Logger.debug(null, "This should not happen - intent=" + outcome.getIntent()) }
                }
            } ?: run {
                // Reached when success delivered null, or after a cancellation.
                subscriber.onSuccess(RouteAnswer("No route was found"))
                return
            }
        }
    }

    /**
     * Collects the candidate places the server offers for one role ("origin" or "destination")
     * when it could not resolve a name. A candidate counts as local when GeoUtils.isInVienna
     * accepts it or when it sits at exactly 0,0, which here means no coordinates were given. Each
     * local candidate with text becomes a suggestion, and the best one is the first with the
     * highest matchQuality, because only a strictly greater score replaces it.
     */
    private fun parseSuggestions(xmlDocument: Document, type: String): SuggestionResult {
        val xPath = XPathFactory.newInstance().newXPath()

        val nameElems = xPath.compile("//itdOdv[@usage='" + type + "']/itdOdvName/odvNameElem").evaluate(xmlDocument, XPathConstants.NODESET) as NodeList
        var bestMatch = -1
        var bestName: String? = null
        var bestValue: String? = null
        var bestLocation: NamedLocation? = null
        val suggestions = ArrayList<Suggestion>()
        for (elem in DomUtils.asIterable(nameElems)) {
            val locationElem = elem as Element

            val longi = locationElem.getAttribute("x").toDouble()
            val lati = locationElem.getAttribute("y").toDouble()

            val matchQuality = locationElem.getAttribute("matchQuality")
            // A missing matchQuality counts as 0. Because bestMatch starts at -1, even a score-0
            // candidate becomes the best.
            val matchP = if (matchQuality != "") Integer.parseInt(matchQuality) else 0

            val isInVienna = GeoUtils.isInVienna(lati, longi) || lati == 0.0 && longi == 0.0
            if (isInVienna && locationElem.textContent != null) {
                val value = locationElem.getAttribute("value")
                val text = locationElem.textContent
                // The server's value attribute is preferred as the identifier, and the element's
                // text is used when the value is empty.
                val realValue = if (value != "") value else text
                suggestions.add(Suggestion(matchP, text, realValue))
            }
            if (isInVienna && matchP > bestMatch) {
                bestMatch = matchP
                bestName = locationElem.textContent
                bestValue = locationElem.getAttribute("value")
                bestLocation = NamedLocation(locationElem.textContent, lati, longi)
            }
        }

        // Exactly one suggestion is taken as the answer regardless of its score or coordinates.
        if (suggestions.size == 1) {
            return SuggestionResult(suggestions[0].text, suggestions[0].value, suggestions)
        }

        // in case we have a good match within Vienna we can move on
        val goodMatchInVienna = bestValue != null && bestLocation != null && GeoUtils.isInVienna(bestLocation.latitude, bestLocation.longitude)


        // With no confirmed local best match, the result has no name unless the best candidate
        // sits at exactly 0,0. Such coordinate-less candidates still pass through to the name and
        // value below.
        if (!goodMatchInVienna) {
            if (bestLocation == null || bestLocation.latitude != 0.0 || bestLocation.longitude != 0.0) {
                return SuggestionResult(null, null, suggestions)
            }
        }

        // An empty value falls back to the display name, so querySecondary always has text to
        // send.
        if (bestValue == "") {
            bestValue = bestName
        }
        return SuggestionResult(bestName!!, bestValue, suggestions)
    }

    /**
     * Examples: "13A" contains "A" and gets the bus format; "" from a walking step comes back as
     * ""; "U4" or "D" gets the default format.
     */
    private fun formatLineName(lineName: String): String {
        return if (lineName.contains("A")) {
            delegate.context.getString(R.string.line_format_bus, lineName)
        } else if (!lineName.contains("U") && lineName.isEmpty()) {
            lineName
        } else {
            delegate.context.getString(R.string.line_format_default, lineName)
        }
    }

    /**
     * Returns null when the response has no itdRoute, which queryPrimary treats as "needs
     * suggestions". Otherwise each itdRoute becomes a Trip, and all Trips share one random tripId.
     * Step summaries are recorded only for the first route. The result carries the integer average
     * duration, the shortest duration and every trip.
     */
    private fun parseRoutes(xmlDocument: Document): RouteResult? {
        val xPath = XPathFactory.newInstance().newXPath()
        val routes = xPath.compile("//itdRoute").evaluate(xmlDocument, XPathConstants.NODESET) as NodeList
        if (Logger.treeCount() > 0) { Logger.debug(null, "proposedRoutes size is " + routes.length + " proposedRoutes=" + routes) }

        if (routes.length > 0) {
            val tripId = UUID.randomUUID().toString()
            val trips = ArrayList<Trip>()
            var minutesSum = 0
            var proposedRouteCount = 0
            var firstRouteSteps: ArrayList<RouteStep>? = null
            var shortestRoute: Int = Integer.MAX_VALUE

            for (routeElem in DomUtils.asIterable(routes)) {
                val trip = Trip(tripId)
                trips.add(trip)
                trip.legs = ArrayList()
                trip.index = proposedRouteCount

                // publicDuration is read as "HH:MM". For example, "01:25" gives 1 * 60 + 25 = 85
                // minutes. A shorter string fails in substring or parseInt.
                val timeRoute = routeElem.attributes.getNamedItem("publicDuration").nodeValue
                val duration = Integer.parseInt(timeRoute.substring(0, 2)) * 60 + Integer.parseInt(timeRoute.substring(3, 5))
                if (duration < shortestRoute) {
                    shortestRoute = duration

                }
                minutesSum += duration
                val firstRoute = proposedRouteCount == 0
                if (firstRoute) {
                    firstRouteSteps = ArrayList()
                }
                val partialRoutes = xPath.compile("./itdPartialRouteList/itdPartialRoute").evaluate(routeElem, XPathConstants.NODESET) as NodeList
                if (Logger.treeCount() > 0) { Logger.debug(null, "partialRoutes size is " + partialRoutes.length + " partialRoutes=" + routes) }
                var legIndex = 0
                for (partialRouteElem in DomUtils.asIterable(partialRoutes)) {
                    partialRouteElem as Element
                    val tripLeg = TripLeg(trip.id)
                    trip.legs!!.add(tripLeg)
                    // Only the first itdMeansOfTransport of the leg is used. An empty shortname
                    // marks a walking leg and gets the fixed name "Fussweg".
                    val motList = partialRouteElem.getElementsByTagName("itdMeansOfTransport")
                    val motTransportElem = motList.item(0) as Element
                    var line = motTransportElem.getAttribute("shortname")
                    if (line.isNullOrEmpty()) {
                        line = "Fussweg"
                    }
                    tripLeg.line = line
                    tripLeg.index = legIndex
                    tripLeg.destination = shortenStopName(motTransportElem.getAttribute("destination"))

                    //Departure
                    val itdPointDep = xPath.compile("./itdPoint[@usage='departure']").evaluate(partialRouteElem, XPathConstants.NODESET) as NodeList
                    val point = itdPointDep.item(0) as Element

                    val parts = parsePoint(point, xPath)
                    tripLeg.departureLatitude = parts.latitude
                    tripLeg.departureLongitude = parts.longitude
                    // GregorianCalendar months are zero-based, so month 3 from the server becomes
                    // index 2.
                    tripLeg.departureTime = GregorianCalendar(parts.year, parts.month - 1, parts.day, parts.hour, parts.minute)
                    tripLeg.departureName = shortenStopName(point.getAttribute("name"))

                    //Arrival
                    val itdPointArr = xPath.compile("./itdPoint[@usage='arrival']").evaluate(partialRouteElem, XPathConstants.NODESET) as NodeList

                    val pointArr = itdPointArr.item(0) as Element
                    val arrParts = parsePoint(pointArr, xPath)
                    tripLeg.arrivalLatitude = arrParts.latitude
                    tripLeg.arrivalLongitude = arrParts.longitude
                    tripLeg.arrivalTime = GregorianCalendar(arrParts.year, arrParts.month - 1, arrParts.day, arrParts.hour, arrParts.minute)
                    tripLeg.arrivalName = shortenStopName(pointArr.getAttribute("name"))

                    // Get last coordinate in leg if itdPoint was empty
                    if (arrParts.latitude == 0.0 && arrParts.longitude == 0.0) {
                        // A 0,0 arrival point means the server gave no coordinates. The leg's last
                        // path coordinate is used instead, read from the text of its x and y
                        // children.
                        val coordList = xPath.compile(".//itdCoordinateBaseElem")
                            .evaluate(partialRouteElem, XPathConstants.NODESET) as NodeList
                        val latestCoordElem = coordList.item(coordList.length - 1) as Element
                        val lat = (latestCoordElem.getElementsByTagName("y").item(0) as Element).textContent.toDouble()
                        val lng = (latestCoordElem.getElementsByTagName("x").item(0) as Element).textContent.toDouble()
                        tripLeg.arrivalLatitude = lat
                        tripLeg.arrivalLongitude = lng
                    }
                    // Get first coordinate in leg if itdPoint was empty
                    if (parts.latitude == 0.0 && parts.longitude == 0.0) {
                        // The same fallback applies to departures, using the first path
                        // coordinate.
                        val coordList = xPath.compile(".//itdCoordinateBaseElem").evaluate(partialRouteElem, XPathConstants.NODESET) as NodeList
                        val firstCoordElem = coordList.item(0) as Element
                        val lat = (firstCoordElem.getElementsByTagName("y").item(0) as Element).textContent.toDouble()
                        val lng = (firstCoordElem.getElementsByTagName("x").item(0) as Element).textContent.toDouble()
                        tripLeg.departureLatitude = lat
                        tripLeg.departureLongitude = lng
                    }
                    // Add start time from first leg
                    if (legIndex == 0) {
                        // The trip's start and end come from the first and last legs' times. A
                        // route with one leg sets both from the same leg.
                        trip.start = tripLeg.departureTime

                    }

                    // Add end time from last leg
                    if (legIndex == partialRoutes.length - 1) {
                        trip.end = tripLeg.arrivalTime
                    }

                    if (firstRoute) {
                        // The departure stop and line of each leg of the first route feed
                        // buildRouteSummary.
                        firstRouteSteps?.add(RouteStep(tripLeg.departureName!!, tripLeg.line!!))
                    }
                    legIndex++
                }
                proposedRouteCount++
            }
            // proposedRouteCount is at least 1 here because routes.length > 0. Integer division
            // truncates, so 20 and 25 minutes give 22.
            val averageDuration = minutesSum / proposedRouteCount
            return RouteResult(tripId, averageDuration, shortestRoute, "publicRoute", firstRouteSteps, trips)
        } else
            return null
    }

    /**
     * Sends the follow-up request in the server session from queryPrimary, with requestID=1. When
     * an origin suggestion value exists and the first origin was not coordinates, it sends that
     * value with nameState list; otherwise it reuses the original origin component. The
     * destination follows the same rule. IOExceptions are not caught here, so they reach
     * queryPrimary's handler.
     */
    private fun querySecondary(witResponse: WitMessageResponse,
                       destinationURLComponent: String?,
                       originURLComponent: String,
                       dateTimeComponent: String?,
                       sessionID: String?,
                       origin: SuggestionResult,
                       destination: SuggestionResult?): RouteAnswer {
        val url = StringBuilder(baseUrl)
        url.append("&sessionID=$sessionID&requestID=1")

        if (origin.value != null && !originURLComponent.contains("&type_origin=coord")) {
            url.append("&type_origin=any&name_origin=" +
                    urlEncode(origin.value) + "&nameState_origin=list")

        } else {
            url.append(originURLComponent)
        }

        if (destination != null && (destinationURLComponent == null ||
                        !destinationURLComponent.contains("&type_destination=coord"))) {
            url.append("&type_destination=any&name_destination=" +
                    urlEncode(destination.value) + "&nameState_destination=list")

        } else {
            url.append(destinationURLComponent)
        }

        // The time component is repeated because the follow-up request is a complete trip request
        // of its own.
        if (dateTimeComponent != null) {
            url.append(dateTimeComponent)
        }
        if (Logger.treeCount() > 0) { Logger.debug(null, "URL for secondary query: $url") }
        var stream: InputStream? = null
        try {
            stream = openStream(url.toString())
            val builderFactory = DocumentBuilderFactory.newInstance()
            val xmlDocBuilder = builderFactory.newDocumentBuilder()
            val xmlDocument = xmlDocBuilder.parse(stream)
            val result = parseRoutes(xmlDocument)
            if (Logger.treeCount() > 0) { Logger.debug(null, "result for secondary query: $result") }

            if (result != null) {
                return buildAnswer(result, witResponse.getFirstOutcome().getIntent())
            } else {
                return RouteAnswer(delegate.context.getString(R.string.route_no_result))
            }
        } catch (e: ParserConfigurationException) {
            e.printStackTrace()
            if (Logger.treeCount() > 0) { Logger.error(e, "Error parsing WL routing response 2") }
            return RouteAnswer("Wiener Linien XML Parsing Problem - Bitte an den Entwickler melden (2)")
        } finally {
            // The stream is closed on every path, including exceptions that propagate to
            // queryPrimary.
            stream?.close()
        }
    }


    /**
     * Performs the first request and chooses the next step. Parsed routes become an answer right
     * away. Otherwise the session ID and origin and destination suggestions are read, and the
     * request is either answered with a not-found or ambiguous message or repeated through
     * querySecondary. allowRedial and failBlock together control a single retry on IO failure.
     */
    private fun queryPrimary(witResponse: WitMessageResponse,
                     destinationURLComponent: String?,
                     originURLComponent: String,
                     urlString: String,
                     dateTimeComponent: String?,
                     allowRedial: Boolean,
                     failBlock: ((IOException) -> RouteAnswer)?
    ): RouteAnswer {
        if (Logger.treeCount() > 0) { Logger.debug(null, "primaryQuery with $urlString") }
        var stream: InputStream? = null
        try {
            stream = openStream(urlString)

            val builderFactory = DocumentBuilderFactory.newInstance()
            val xmlDocBuilder = builderFactory.newDocumentBuilder()
            val xmlDocument = xmlDocBuilder.parse(stream)
            val result = parseRoutes(xmlDocument)
            if (Logger.treeCount() > 0) { Logger.debug(null, "result for primary query: $result") }
            if (result != null) {
                return buildAnswer(result, witResponse.getFirstOutcome().getIntent())
            } else {
                val sessionID = getSessionId(xmlDocument)
                if (Logger.treeCount() > 0) { Logger.debug(null, "Wiener Linien session ID: $sessionID") }
                val origin = parseSuggestions(xmlDocument, "origin")
                val destination = parseSuggestions(xmlDocument, "destination")

                // Only the destination decides whether the follow-up runs: a missing name with
                // suggestions is ambiguous, and one without suggestions is not found. The origin
                // result is passed on unchecked.
                if (destination.name == null) {
                    if (destination.suggestions.isNotEmpty()) {
                        return RouteAnswer(delegate.context.getString(R.string.route_destination_ambiguous))
                    } else {
                        return RouteAnswer(delegate.context.getString(R.string.route_destination_not_found))
                    }
                } else {
                    if (Logger.treeCount() > 0) { Logger.debug(null, "sessionID: $sessionID origin: $origin destination: $destination") }

                    return querySecondary(witResponse, destinationURLComponent, originURLComponent, dateTimeComponent,
                            sessionID, origin, destination)

                }
            }
        } catch (e: ParserConfigurationException) {
            e.printStackTrace()
            if (Logger.treeCount() > 0) { Logger.error(e, "Error parsing WL routing response 1") }
            return RouteAnswer("Wiener Linien XML Parsing Problem - Bitte an den Entwickler melden")
        } catch (e: IOException) {
            if (Logger.treeCount() > 0) { Logger.error(e, "Error (IO) getting WL routing response") }
            // The retry lambda from publicTransportRoute calls back in with a null failBlock, so
            // this branch runs at most once per request.
            if (allowRedial && failBlock != null) {
                return failBlock(e)
            } else {
                return RouteAnswer(delegate.context.getString(R.string.route_connection_error))
            }
        } finally {
            stream?.close()
        }
    }

    /**
     * Each subscription runs the whole resolution and routing again, on the subscriber's thread,
     * and blocks it until the single answer is emitted.
     */
    fun getRoute(witResponse: WitMessageResponse): Observable<RouteAnswer> {
        return Observable.create { subscriber: ObservableEmitter<RouteAnswer> ->
            this.resolveAndRoute(witResponse, subscriber)
        }
    }
}
