package at.wien.live.data.api.model;

/**
 * One person found by the people search; nothing reads its fields yet.
 */
public class People {
    public String name;
}
