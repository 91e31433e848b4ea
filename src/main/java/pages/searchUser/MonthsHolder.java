/*
 * Exposes all java.time.Month constants as one static EnumEntries list.
 */
package pages.searchUser;

import java.time.Month;

public abstract class MonthsHolder {
   public static final kotlin.enums.EnumEntries<Month> months = kotlin.enums.EnumEntriesKt.enumEntries(Month.values());
}
