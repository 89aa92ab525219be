package app.zalmelio.routing

open class RouterBase(val delegate: RouterDelegate)

class RouterException(message: String) : Exception(message)

data class Suggestion(val matchQuality: Int, val text: String, val value: String)

data class SuggestionResult(val name: String?, val value: String?, val suggestions: List<Suggestion>)
