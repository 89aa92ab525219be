/*
 * Ranks predictions by their concrete type through a fixed table of pairwise rules, where a
 * positive result puts o1 after o2. SuggestionIntentPrediction moves ahead of actions, loading
 * items and intents when aboveResults is true. Same-type pairs give 0, and any pair not listed
 * gives -1.
 */
package app.ui

import at.wien.live.data.api.model.prediction.IntentPrediction
import at.wien.live.data.api.model.prediction.LoadingPrediction
import at.wien.live.data.api.model.prediction.PoiPrediction
import at.wien.live.data.api.model.prediction.Prediction
import at.wien.live.data.api.model.prediction.QuickReplyPrediction
import at.wien.live.data.api.model.prediction.SuggestionIntentPrediction
import at.wien.live.data.api.model.prediction.WienBotActionPrediction
import at.wien.live.data.api.model.prediction.WienBotIntentPrediction
import at.wien.live.data.api.model.prediction.WordPrediction
import java.util.Comparator

class PredictionComparator : Comparator<Prediction> {
    /**
     * Rules are tried top to bottom and the first match wins: IntentPrediction against
     * WordPrediction gives 1, so the word goes first.
     */
    override fun compare(o1: Prediction?, o2: Prediction?): Int = when {

        o1 is IntentPrediction && o2 is WienBotActionPrediction -> 1
        o1 is IntentPrediction && o2 is LoadingPrediction -> 1
        o1 is IntentPrediction && o2 is WordPrediction -> 1
        o1 is WienBotActionPrediction && o2 is WordPrediction -> 1
        o1 is WienBotActionPrediction && o2 is PoiPrediction -> 1
        o1 is WienBotActionPrediction && o2 is LoadingPrediction -> 1
        o1 is WienBotActionPrediction && o2 is QuickReplyPrediction -> -1

        // An aboveResults of false or null counts as not above and gives 1, so the suggestion
        // follows the action.
        o1 is SuggestionIntentPrediction && o2 is WienBotActionPrediction -> if (o1.aboveResults == true) -1 else 1
        o1 is SuggestionIntentPrediction && o2 is LoadingPrediction -> if (o1.aboveResults == true) -1 else 1

        o1 is SuggestionIntentPrediction && o2 is WordPrediction -> 1
        o1 is SuggestionIntentPrediction && o2 is IntentPrediction -> if (o1.aboveResults == true) -1 else 1
        // WienBotIntentPrediction sorts after words, actions, loading items, intents, POIs and
        // quick replies.
        o1 is WienBotIntentPrediction && o2 is WordPrediction -> 1
        o1 is WienBotIntentPrediction && o2 is WienBotActionPrediction -> 1
        o1 is WienBotIntentPrediction && o2 is LoadingPrediction -> 1
        o1 is WienBotIntentPrediction && o2 is IntentPrediction -> 1
        o1 is WienBotIntentPrediction && o2 is PoiPrediction -> 1
        o1 is WienBotIntentPrediction && o2 is QuickReplyPrediction -> 1
        o1 is PoiPrediction && o2 is WordPrediction -> 1
        o1 is LoadingPrediction && o2 is WordPrediction -> 1

        // predictions of the same kind rank equal, except that a suggestion with aboveResults true
        // goes before one without
        o1 is SuggestionIntentPrediction && o2 is SuggestionIntentPrediction -> compareValues(o2.aboveResults == true, o1.aboveResults == true)
        o1 is WienBotIntentPrediction && o2 is WienBotIntentPrediction -> 0
        o1 is WienBotActionPrediction && o2 is WienBotActionPrediction -> 0
        o1 is LoadingPrediction && o2 is LoadingPrediction -> 0
        o1 is IntentPrediction && o2 is IntentPrediction -> 0


        o1 is WordPrediction && o2 is WordPrediction -> 0
        // Every pairing matched by no rule, including any null argument, returns -1:
        // WordPrediction against IntentPrediction gives -1, placing the word first.
        o1 is PoiPrediction && o2 is PoiPrediction -> 0

        else -> -1
    }
}
