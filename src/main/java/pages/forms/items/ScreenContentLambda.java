/*
 * Stores a title and an item list. When invoked with a Composer, it renders them with one of three
 * sections picked by kind: badge values, track entity development or track entity relations. It
 * returns c0_2.a in every case.
 */
package pages.forms.items;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import dj.c0_2;

import java.util.List;

import pages.track.TrackEntityDevelopmentKt;
import pages.track.TrackEntityRelationsKt;

import sj.n_2;

public final class ScreenContentLambda implements n_2 {
    /**
     * 0 selects BadgeValuesCell, 1 selects TrackEntityDevelopmentSection, and any other value
     * selects TrackEntityRelationsSection.
     */
    public final int kind;
    public final String title;
    public final List items;
    public final int changedFlags;

    /**
     * kind is the last parameter, after changedFlags; swapping the two ints picks a different
     * section without a compile error.
     */
    public ScreenContentLambda(final String title, final List items, final int changedFlags, final int kind2) {
        this.kind = kind2;
        this.title = title;
        this.items = items;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        final Composer composer = (Composer)obj;
        ((Integer)obj2).intValue();
        switch (kind) {
            case 0: {
                // Each branch sets the lowest bit of changedFlags and runs it through
                // updateChangedFlags before the call.
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                FormAttributeCell.BadgeValuesCell(title, items, composer, updateChangedFlags);
                break;
            }
            case 1: {
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                TrackEntityDevelopmentKt.TrackEntityDevelopmentSection(title, items, composer, updateChangedFlags);
                break;
            }
            default: {
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                TrackEntityRelationsKt.TrackEntityRelationsSection(title, items, composer, updateChangedFlags);
                break;
            }
        }
        return c0_2.a;
    }
}
