/*
 * Re-runs one of fifteen composables, picked by mode, that take no arguments besides a composer
 * and changed flags. They come from the service desk, VeltaLix, ObneVex and track entity screens,
 * the user card, coworking reservation, user settings and the QR scanner. Because the targets need
 * nothing else, only the mode and the original changedFlags are captured. Modes 0 to 13 each name
 * one composable; every other value falls back to ShimmeringScreenStateKt.DefaultShimmer.
 */
package pages.servicedesk;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.indicator.QrScannerComposeKt;
import app.ui.news.ShimmeringScreenStateKt;
import app.usersettings.ui.UserSettingsScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import pages.coworking.CoworkingReservationScreenKt;
import pages.veltaLix.VeltaLixEntityScreenKt;
import pages.obneVex.ObneVexEntityScreenKt;
import pages.track.TrackEntityScreenKt;
import pages.userCard.UserCardSkeletonKt;
import pages.userCard.UserPropertiesColumnKt;

public final class IconUpdate implements Function2 {
   public final int mode;
   public final int changedFlags;

   public IconUpdate(final int changedFlags, final int mode) {
      this.mode = mode;
      this.changedFlags = changedFlags;
   }

   public final Object invoke(Object composerArg, Object changed) {
      ((Integer)changed).intValue();
      Composer composer = (Composer)composerArg;
      // Computed once before the switch because every branch uses the same value. Bit 0 is forced
      // on, so a captured 4 becomes 5 before updateChangedFlags sees it.
      int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      switch(this.mode) {
         case 0:
            ServiceDeskScreenKt.PopularShimmer(composer, updatedFlags);
            break;
         case 1:
            VeltaLixEntityScreenKt.TopShimmer(composer, updatedFlags);
            break;
         case 2:
            VeltaLixEntityScreenKt.DescriptionShimmer(composer, updatedFlags);
            break;
         case 3:
            ObneVexEntityScreenKt.DescriptionShimmer(composer, updatedFlags);
            break;
         case 4:
            ObneVexEntityScreenKt.TopShimmer(composer, updatedFlags);
            break;
         case 5:
            TrackEntityScreenKt.TrackEntityCommentsShimmer(composer, updatedFlags);
            break;
         case 6:
            TrackEntityScreenKt.TrackEntityHeaderShimmer(composer, updatedFlags);
            break;
         case 7:
            TrackEntityScreenKt.TrackEntityDescriptionShimmer(composer, updatedFlags);
            break;
         case 8:
            TrackEntityScreenKt.TrackEntityAttributesShimmer(composer, updatedFlags);
            break;
         case 9:
            UserCardSkeletonKt.userCardSkeleton(composer, updatedFlags);
            break;
         case 10:
            UserPropertiesColumnKt.AboutUserSectionTitle(composer, updatedFlags);
            break;
         case 11:
            CoworkingReservationScreenKt.Shimmer(composer, updatedFlags);
            break;
         case 12:
            UserSettingsScreenKt.ChevronRight(composer, updatedFlags);
            break;
         case 13:
            QrScannerComposeKt.waitingRequiredBadge(composer, updatedFlags);
            break;
         // Negative modes and modes of 14 or more, such as -1 or 20, land here.
         default:
            ShimmeringScreenStateKt.DefaultShimmer(composer, updatedFlags);
      }

      return Unit.INSTANCE;
   }
}
