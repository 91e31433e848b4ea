package pages.searchUser;

import java.time.Month;

public abstract class MonthsHolder {
   /**
    * Built once at class load from Month.values(), ordered JANUARY through DECEMBER.
    */
   public static final kj.b_2 months = ei.j_2.z(Month.values());
}
