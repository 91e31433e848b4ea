/*
 * Provides one shared BaseEnumType constant whose key is "all".
 */
package app.keyed;

import app.data.response.BaseEnumType;

public abstract class Filters {
    public static final BaseEnumType ALL_FILTER = new BaseEnumType("all", "Все");
}
