/*
 * Holds no queries and only reports that it needs no type converters.
 */
package app.data.dao;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EmptyDaoImpl implements EmptyDao {
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
