/*
 * Wraps a list of People in one public results field.
 */
package at.wien.live.data.api.model;

import java.util.List;

public class PeopleResults {
    public List<People> results;
}
