/*
 * Builds a bottom-sheet page offering three ways to add files, plus pieces shared by bottom
 * sheets: a header with an optional back arrow, a rounded close button and a two-page sliding
 * switcher. BottomSheetAddFiles keeps one view model per composition. On a row tap it launches
 * that row's suspend action in a composition-bound scope, then calls onClose. Colors are read from
 * the localValue composition local and text styles from LocalTypography.
 */
package pages.bottomSheet

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.compose.locals.CompositionLocals.localValue
import kotlinx.coroutines.launch
import controls.screen.Dimens
import controls.screen.HorizontalSpacer
import controls.screen.NavigateBackArrow
import controls.screen.VerticalSpacer
import ru.telvolin.app.R
import viewmodels.base.BottomSheetAddFilesViewModel

@Composable
fun BottomSheetAddFiles(
   title: String,
   showBack: Boolean = false,
   dataSource: (List<Any>) -> Unit,
   onClose: () -> Unit
) {
   // remember has no keys, so the model is built once with the first dataSource, and a different
   // lambda passed on a later recomposition does not reach it.
   val model = remember { BottomSheetAddFilesViewModel(dataSource) }
   // Coroutines launched in this scope are cancelled when this composable leaves the composition.
   val scope = rememberCoroutineScope()
   
   Column(
       modifier = Modifier.padding(bottom = Dimens.paddingSmall * 2),
       verticalArrangement = Arrangement.Top,
       horizontalAlignment = Alignment.Start,
   ) {
      // Back and the header close button both close the sheet.
      BottomSheetHeader(
          title = title,
          showBack = showBack,
          onBack = { onClose() },
          onClose = { onClose() },
          modifier = Modifier.padding(start = Dimens.paddingMedium - Dimens.paddingSmall, end = Dimens.paddingMedium)
      )
      
      // Each row picks files (camera, gallery, documents); the picked ones go to dataSource, then the page closes.
      Content(
          R.drawable.ic_camera_size_24_style_fill,
          "Camera icon",
          "Камера") { scope.launch { model.runThirdAddAction(); onClose() } }
      
      // The rows map to the actions in reverse order: camera runs the third action, gallery the
      // second and file the first.
      Content(
          R.drawable.ic_picture_size_24_style_fill,
          "Gallery icon",
          "Галерея") { scope.launch { model.runSecondAddAction(); onClose() } }
      
      // onClose follows the suspend call in the same coroutine, so the sheet closes only after the
      // action has returned normally.
      Content(
          R.drawable.ic_document_size_24_style_fill,
          "File icon",
          "Файл") { scope.launch { model.runFirstAddAction(); onClose() } }
      
      VerticalSpacer(10.dp)
   }
}

@Composable
fun BottomSheetHeader(
   modifier: Modifier = Modifier,
   title: String,
   showBack: Boolean = false,
   onBack: (() -> Unit)? = null,
   onClose: (() -> Unit)?
) {
   // zIndex(999f) draws the header above its siblings in the same parent. animateContentSize
   // animates the size change when showBack switches the layout.
   Row(
       modifier = modifier
           .animateContentSize()
           .padding(vertical = Dimens.paddingMedium)
           .fillMaxWidth()
           .zIndex(999f),
       verticalAlignment = Alignment.CenterVertically,
       horizontalArrangement = Arrangement.SpaceBetween
   ) {
      Row(
          verticalAlignment = Alignment.CenterVertically,
          horizontalArrangement = Arrangement.spacedBy(Dimens.paddingSmall)
      ) {
         // With showBack, this group holds only the arrow, and the title becomes the middle child,
         // which SpaceBetween places between the arrow and the close button. Without it, the title
         // sits here at the start.
         if (showBack) NavigateBackArrow { onBack?.invoke() }
         if (!showBack) HeaderTitle(title, TextAlign.Start)
      }
      
      if (showBack) HeaderTitle(title, TextAlign.Center)
      // onClose is nullable; with null, the button still takes taps but does nothing.
      CloseButton { onClose?.invoke() }
   }
}

@Composable
fun CloseButton(onClick: () -> Unit) {
   val fraction = 24.dp
   val padding = 4.dp
   // A 24dp icon plus 4dp on each side gives a 32dp background square.
   val bgSize = fraction + padding * 2
   val icon = R.drawable.ic_mts_modal_page_close
   val shape = RoundedCornerShape(12.dp)
   val colors = localValue.current
   
   // Modifiers apply from the outside in: the clip rounds the ripple and the background to the
   // 12dp shape, the background fills the 32dp box, and padding(4dp) leaves exactly 24dp for the
   // icon.
   Icon(
       painterResource(icon),
       "close icon",
       tint = colors.controlIcon,
       modifier = Modifier
           .clip(shape)
           .clickable(onClick = onClick)
           .background(colors.controlBackground)
           .size(bgSize)
           .padding(padding)
           .size(fraction),
   )
}

@Composable
private fun Content(
   icon: Int,
   imageDesc: String,
   text: String,
   onClick: () -> Unit
) {
   val colors = localValue.current
   // clickable comes before padding, so the whole padded row takes the tap, not only the icon and
   // text.
   Row(
       modifier = Modifier
           .fillMaxWidth()
           .clickable(onClick = { onClick() })
           .padding(horizontal = Dimens.paddingMedium, vertical = Dimens.paddingSmall * 2),
       verticalAlignment = Alignment.Top,
       horizontalArrangement = Arrangement.Start
   ) {
      Icon(
          painter = painterResource(icon),
          contentDescription = imageDesc,
          modifier = Modifier.size(Dimens.iconSize),
          tint = colors.iconPrimary
      )
      HorizontalSpacer(12.dp)
      Text(
          text = text,
          style = app.theme3.LocalTypography.current.p3.regular,
          color = colors.textPrimary
      )
   }
}

@Composable
private fun HeaderTitle(title: String, textAlign: TextAlign) {
   // The text has no width modifier, so textAlign acts only within its own bounds, visibly when
   // the title wraps. Its place in the header comes from the parent Row.
   Text(
       text = title,
       modifier = Modifier.padding(4.dp),
       color = localValue.current.textPrimary,
       textAlign = textAlign,
       style = app.theme3.LocalTypography.current.h4.text
   )
}

@Composable
fun SwitchPage(
   index: Int,
   contentPage1: @Composable AnimatedVisibilityScope.() -> Unit,
   contentPage2: @Composable AnimatedVisibilityScope.() -> Unit,
) {
   // Both pages share one Box, so during a switch the outgoing and incoming pages overlap while
   // the box resizes over the same 250 ms as the slides.
   Box(
       modifier = Modifier.animateContentSize(animationSpec = tween(250)),
       contentAlignment = Alignment.TopStart,
   ) {
      // Only index 0 or 1 shows a page; any other value hides both. Page 1 slides in from and out
      // to the left by its full width, and page 2 uses the right. Going from 0 to 1, page 1 leaves
      // to the left while page 2 enters from the right.
      AnimatedVisibility(
          visible = index == 0,
          enter = slideInHorizontally(tween(250)) { -it },
          exit = slideOutHorizontally(tween(250)) { -it }
      ) { contentPage1() }
      
      AnimatedVisibility(
          visible = index == 1,
          enter = slideInHorizontally(tween(250)) { it },
          exit = slideOutHorizontally(tween(250)) { it }
      ) { contentPage2() }
   }
}
