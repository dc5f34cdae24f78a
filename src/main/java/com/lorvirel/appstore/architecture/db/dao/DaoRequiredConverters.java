/*
 * Implements MarkerDao and reports, through getRequiredConverters, an empty list of type
 * converters.
 */
package com.lorvirel.appstore.architecture.db.dao;

import java.util.Collections;
import java.util.List;

public final class DaoRequiredConverters implements MarkerDao {
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
