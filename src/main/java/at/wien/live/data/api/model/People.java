package at.wien.live.data.api.model;

import at.wien.live.data.api.model.prediction.Prediction;

/**
 * One person found by the people search; a row of the search list.
 */
public class People extends Prediction {
    public String name;
}
