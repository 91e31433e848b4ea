package app.parse;

import java.util.Comparator;

import app.core.Pair2;

/**
 * Orders either PrioritizedParser objects by priority or Pair2 entries by their String first
 * component, depending on mode.
 */
public final class OrderComparator
  implements Comparator {

  public final int mode;

  public OrderComparator(int modex) {
    this.mode = modex;
  }


  @Override
  public final int compare(Object param2, Object param3) {

    switch(this.mode){

      // The arguments are swapped, so priorities 5 and 2 compare as 2 against 5, and the 5 sorts
      // first.
      case 0:
        // descending by priority
        return  Integer.valueOf(((PrioritizedParser)param3).priority).compareTo(((PrioritizedParser)param2).priority);
      // Any mode other than 0 takes this branch. The casts throw ClassCastException if first is
      // not a String.
      default:
        String string0 = (String) ((Pair2) param2).first;
        String string1 = (String) ((Pair2) param3).first;

        return ck.r3_2.e(string0, string1);
    }
  }
}
