/*
 * Sorts either widgets or aspect ratios, depending on a variant fixed at construction. For
 * variants 0 and 1 each widget gets the index of the first key in the list that
 * WidgetSorter.matchesKey accepts, or -1 when none does, and the two indices are compared. For
 * variant 2 each ratio is fitted into the anchor ratio's box and checked against bounds, which are
 * the constructor's own ratio fitted the same way. Ratios whose box covers the bounds come first,
 * smallest area first; the rest follow, largest overlap with the bounds first.
 */
package app.ui;

import android.graphics.RectF;
import android.util.Rational;
import dashboard2.WidgetItem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class AspectComparator implements Comparator {
    // 0 and 1 order widgets by the position of their first matching key; 2 orders aspect ratios
    public final int variant;
    /**
     * The WidgetSorter for variants 0 and 1; for variant 2, the target Rational, which is 4:3 when
     * none is given.
     */
    public final Object anchor;
    /**
     * The String key list for variants 0 and 1; for variant 2, the RectF bounds built from the
     * constructor's ratio.
     */
    public final Object criteria;

    /**
     * Used for the widget variants; variant 1 casts the list to ArrayList, so it needs one.
     */
    public AspectComparator(List list, WidgetSorter widgetSorter, int variant) {
        this.variant = variant;
        criteria = list;
        anchor = widgetSorter;
    }

    // Area of the smaller width times the smaller height of both rectangles
    public static float overlapArea(RectF rect, RectF bounds) {
        // Every box built here starts at the origin, so this product is the area two boxes share.
        return (rect.width() < bounds.width() ? rect.width() : bounds.width()) * (rect.height() < bounds.height() ? rect.height() : bounds.height());
    }

    /**
     * Returns the largest box of the given ratio that fits in a box of target numerator by target
     * denominator: a wider ratio keeps the target width and a narrower one keeps the target
     * height. With target 4:3, 16:9 gives 4 by 2.25 and 1:1 gives 3 by 3.
     */
    public RectF fitToRatio(Rational rational) {
        float floatValue = rational.floatValue();
        Rational target = (Rational) this.anchor;
        if (floatValue == target.floatValue()) {
            return new RectF(0.0F, 0.0F, target.getNumerator(), target.getDenominator());
        }
        if (rational.floatValue() > target.floatValue()) {
            return new RectF(0.0F, 0.0F, target.getNumerator(),
                    (float) rational.getDenominator() * target.getNumerator() / rational.getNumerator());
        }
        return new RectF(0.0F, 0.0F, (float) rational.getNumerator() * target.getDenominator() / rational.getDenominator(),
                target.getDenominator());
    }

    @Override
    public final int compare(Object o, Object o1) {
        switch (variant) {
            case 0:
                {
                    WidgetSorter sorter = (WidgetSorter) this.anchor;
                    WidgetItem item = (WidgetItem) o;
                    List keys = (List) this.criteria;
                    // Walks the keys for o; firstIndex stops at the first match and becomes -1
                    // when nothing matches, so unmatched widgets sort before matched ones.
                    Iterator iterator = keys.iterator();
                    int index = 0;
                    int firstIndex = 0;
                    int secondIndex;
                    while (true) {
                        boolean hasNext = iterator.hasNext();
                        secondIndex = -1;
                        if (!hasNext) {
                            firstIndex = -1;
                            break;
                        }
                        if (WidgetSorter.matchesKey(sorter, item, (String) iterator.next())) {
                            break;
                        }
                        firstIndex++;
                    }
                    Comparable comparable = firstIndex;
                    WidgetItem item1 = (WidgetItem) o1;
                    // Same search for o1; secondIndex keeps -1 when no key matches, and a key
                    // matched twice counts only at its first position.
                    for (String key : (List<String>) keys) {
                        if (WidgetSorter.matchesKey(sorter, item1, key)) {
                            secondIndex = index;
                            break;
                        }
                        index++;
                    }
                    // Example: keys [a, b], o matches only b and o1 matches nothing, so 1 compared
                    // with -1 is positive and o1 sorts first.
                    return comparable.compareTo(secondIndex);
                }
            case 1:
                {
                    WidgetSorter sorter = (WidgetSorter) this.anchor;
                    WidgetItem item = (WidgetItem) o;
                    // Same ordering as variant 0, with the keys read as an ArrayList.
                    ArrayList keys = (ArrayList) this.criteria;
                    Iterator iterator = keys.iterator();
                    int index = 0;
                    int firstIndex = 0;
                    int secondIndex;
                    while (true) {
                        boolean hasNext = iterator.hasNext();
                        secondIndex = -1;
                        if (!hasNext) {
                            firstIndex = -1;
                            break;
                        }
                        if (WidgetSorter.matchesKey(sorter, item, (String) iterator.next())) {
                            break;
                        }
                        firstIndex++;
                    }
                    Integer integer = firstIndex;
                    WidgetItem item1 = (WidgetItem) o1;
                    for (String key : (ArrayList<String>) keys) {
                        if (WidgetSorter.matchesKey(sorter, item1, key)) {
                            secondIndex = index;
                            break;
                        }
                        index++;
                    }
                    return ((Comparable) integer).compareTo((Object) Integer.valueOf(secondIndex));
                }
            default:
                {
                    Rational rational = (Rational) o;
                    Rational rational1 = (Rational) o1;
                    RectF bounds = (RectF) this.criteria;
                    // Equal ratios compare as 0 without any fitting.
                    boolean equals = rational.equals(rational1);
                    int result = 0;
                    if (!equals) {
                        RectF rect = fitToRatio(rational);
                        RectF rect1 = fitToRatio(rational1);
                        int covers;
                        // A ratio covers when its fitted box is at least as wide and as tall as
                        // the bounds.
                        if (rect.width() >= bounds.width() && rect.height() >= bounds.height()) {
                            covers = 1;
                        } else {
                            covers = 0;
                        }
                        // result serves here as the cover flag for the second ratio before it
                        // holds the answer.
                        if (rect1.width() >= bounds.width() && rect1.height() >= bounds.height()) {
                            result = 1;
                        }
                        // When both cover, the smaller fitted area comes first.
                        if (covers != 0 && result != 0) {
                            float width = rect.width();
                            float area = rect.height() * width;
                            float width1 = rect1.width();
                            result = (int) Math.signum(area - rect1.height() * width1);
                        } else if (covers != 0) {
                            result = -1;
                        } else if (result != 0) {
                            result = 1;
                        } else {
                            // When neither covers, the sign is negated so the larger overlap with
                            // the bounds comes first.
                            result = -(int) Math.signum(overlapArea(rect, bounds) - overlapArea(rect1, bounds));
                        }
                    }
                    return result;
                }
        }
    }

    public AspectComparator(Rational rational, Rational targetRatio) {
        variant = 2;
        anchor = targetRatio == null ? new Rational(4, 3) : targetRatio;
        // fitToRatio reads anchor, so anchor has to be assigned before this line.
        criteria = fitToRatio(rational);
    }
}
