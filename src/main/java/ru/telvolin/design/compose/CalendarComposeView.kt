/*
 * Hosts a Compose calendar inside a FrameLayout and keeps its whole configuration in one
 * MutableStateFlow of CalendarState. The init block reads XML attributes into that state, then
 * adds a ComposeView whose Content receives this view and the flow. Later changes reach the UI
 * only by replacing the flow's value, through setCalendarState or state restoration. Instance
 * state round-trips by copying the current CalendarState into a CalendarSavedState and rebuilding
 * it on restore. Selections are reported back through the companion notifySelection, which formats
 * the range and invokes selectionListener.
 */
package ru.telvolin.design.compose

import android.content.Context
import android.content.res.Configuration
import android.hardware.display.DisplayManager
import android.os.Build
import android.os.Parcelable
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.Display
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import calendar.CalendarSavedState
import calendar.DateUtils
import kotlinx.coroutines.flow.MutableStateFlow
import app.calendar2.CalendarResult
import app.calendar2.CalendarState
import calendar.CalendarSettings
import calendar.CalendarStyle
import calendar.PeriodOption
import ru.telvolin.app.R
import styles.CalendarAttrs

class CalendarComposeView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
  /**
   * Assigned in init before the ComposeView is created, because Content reads it at composition;
   * every later update replaces the value instead of mutating it.
   */
  lateinit var calendarState: MutableStateFlow<CalendarState>

  init {
    // The typed array is recycled in finally, so it is released even if reading or parsing an
    // attribute throws.
    val ta = context.obtainStyledAttributes(attrs, CalendarAttrs.attrs)
    try {
      // Параметры Compose
      val weekInactiveCode = ta.getInteger(R.styleable.CalendarComposeView_calendarDayCode, 0)
      val weekInactive = CalendarSettings.fromDayCode(weekInactiveCode)
      val mode = ta.getInteger(R.styleable.CalendarComposeView_calendarRangeMode, 0)
      // Code 0 maps to START_AND_END and 1 to DAYS_COUNT; any other value, including the unset
      // default 0, gives START_AND_END.
      val rangeMode: CalendarStyle = when (mode) {
        0 -> CalendarStyle.START_AND_END
        1 -> CalendarStyle.DAYS_COUNT
        else -> CalendarStyle.START_AND_END
      }
      val selectionMode = ta.getInteger(R.styleable.CalendarComposeView_calendarSelectionMode, 0)
      // Same scheme: 1 selects PERIOD, and every other code falls back to DATE.
      val selectionVariant: PeriodOption = when (selectionMode) {
        0 -> PeriodOption.DATE
        1 -> PeriodOption.PERIOD
        else -> PeriodOption.DATE
      }
      // Year bounds default to 1900..2100 when the attributes are absent.
      val maxYear = ta.getInteger(R.styleable.CalendarComposeView_calendarMaxYear, 2100)
      val minYear = ta.getInteger(R.styleable.CalendarComposeView_calendarMinYear, 1900)
      val minRangeDateStr = ta.getString(R.styleable.CalendarComposeView_calendarMinDate)
      // Date attributes are optional; -1L marks an unset bound or preselection.
      val minRange = if (minRangeDateStr != null) DateUtils.parseDate(minRangeDateStr) else -1L
      val maxRangeDateStr = ta.getString(R.styleable.CalendarComposeView_calendarMaxDate)
      val maxRange = if (maxRangeDateStr != null) DateUtils.parseDate(maxRangeDateStr) else -1L
      val preselectionDateStr = ta.getString(R.styleable.CalendarComposeView_calendarInitial)
      val preselection = if (preselectionDateStr != null) DateUtils.parseDate(preselectionDateStr) else -1L
      // Состояние календаря
      calendarState = MutableStateFlow(
        CalendarState(
          weekInactive, rangeMode, selectionVariant,
          minYear, maxYear, -1, -1,
          preselection, minRange, maxRange
        )
      )
    } finally {
      ta.recycle()
    }
    val composeView = ComposeView(context).apply {
      // The composition is disposed when the view tree's lifecycle is destroyed rather than on
      // detach, so detaching and reattaching the view keeps the same composition.
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
      setContent {
        Content(
          this@CalendarComposeView,
          this@CalendarComposeView.calendarState,
        )
      }
    }
    addView(composeView)
  }

  // Horizontal inset of a marked day shape inside its cell, in dp
  private val insetMarkedDp: Int
    get() {
      // Starts from the display's pixel size for the current orientation, subtracts both
      // horizontal day margins, divides by 7 columns, subtracts the marked shape width, halves it
      // for the two sides and converts px to dp, truncating at each integer step. Example: 1080 px
      // portrait width, 48 px margin per side, 24 px shape, density 3: (1080-96)/7=140,
      // (140-24)/2=58, 58/3 gives 19 dp.
      val config = context.resources.configuration
      val displayManager = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
      // When the default display is null both sizes stay 0.
      val display = displayManager.getDisplay(Display.DEFAULT_DISPLAY)
      var heightPixels = 0
      var widthPixels: Int
      if (display != null) {
        // From API 30 the sizes come from a display context's metrics; older releases fill a
        // DisplayMetrics from the Display directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
          val displayContext = context.createDisplayContext(display)
          widthPixels = displayContext.resources.displayMetrics.widthPixels
          heightPixels = displayContext.resources.displayMetrics.heightPixels
        } else {
          val metrics = DisplayMetrics()
          display.getMetrics(metrics)
          heightPixels = metrics.heightPixels
          widthPixels = metrics.widthPixels
        }
      } else {
        widthPixels = 0
      }
      // Portrait uses the width, and any other orientation uses the height.
      var inset: Int = if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
        widthPixels
      } else {
        heightPixels
      }
      inset -= 2 * resources.getDimension(R.dimen.calendar_view_days_margin_horizontal).toInt()
      inset /= 7
      val dotSpace = resources.getDimension(R.dimen.calendar_view_marked_shape_width).toInt()
      inset -= dotSpace
      inset /= 2
      val density = context.resources.displayMetrics.density
      return (inset / density).toInt()
    }

  var selectionListener: ((CalendarResult) -> Unit)? = null

  override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
    // The flag is applied on every event before dispatch, so while it is true an enclosing parent
    // cannot intercept the gesture; setting it to false allows interception again from the next
    // event.
    parent.requestDisallowInterceptTouchEvent(disallowParentIntercept)

    return super.dispatchTouchEvent(ev)
  }

  var resetClickListener: (() -> Any?)? = null

  var eventsListener: ((Nothing) -> Unit)? = null

  var disallowParentIntercept = false

  override fun onRestoreInstanceState(state: Parcelable?) {
    // Only a CalendarSavedState carries calendar fields; any other parcelable goes straight to the
    // superclass and the current state is kept.
    if (state is CalendarSavedState) {
      super.onRestoreInstanceState(state.getSuperState())

      val minDate = state.minDate
      val maxDate = state.maxDate
      val minYear = state.minYear
      val maxYear = state.maxYear
      val inactiveDays = state.firstDayOfWeek
      val selectionMode = state.selectionMode
      val rangeMode = state.rangeMode
      val rangeStart = state.rangeStart
      val rangeEnd = state.rangeEnd
      val preselectionDate = state.selectedDate

      // Replacing the flow value rebuilds the composed calendar from the saved fields.
      calendarState.value = CalendarState(
        inactiveDays, rangeMode, selectionMode,
        minYear, maxYear, minDate, maxDate,
        preselectionDate, rangeStart, rangeEnd
      )
    } else {
      super.onRestoreInstanceState(state)
    }
  }

  override fun onSaveInstanceState(): Parcelable {
    val superState = super.onSaveInstanceState()
    val ss = CalendarSavedState(superState!!)
    ss.minDate = -1
    ss.maxDate = -1
    ss.selectedDate = -1
    ss.rangeMode = CalendarStyle.START_AND_END
    ss.selectionMode = PeriodOption.DATE
    ss.firstDayOfWeek = CalendarSettings.NO
    ss.minYear = 1900
    ss.maxYear = 2100
    ss.rangeStart = -1
    ss.rangeEnd = -1

    // Every saved field is copied from the current flow value, so a restore reproduces the state
    // as it was at save time.
    ss.minDate = calendarState.value.from
    ss.maxDate = calendarState.value.to
    ss.selectedDate = calendarState.value.initial
    ss.rangeMode = calendarState.value.rangeMode
    ss.firstDayOfWeek = calendarState.value.inactiveDays
    ss.selectionMode = calendarState.value.selectionVariant
    ss.minYear = calendarState.value.minYear
    ss.maxYear = calendarState.value.maxYear
    ss.rangeStart = calendarState.value.minDay
    ss.rangeEnd = calendarState.value.maxDay
    return ss
  }

  fun setCalendarState(state: CalendarState) {
    // MutableStateFlow skips emission when the new state equals the current one, so passing an
    // equal state does not recompose.
    calendarState.value = state
  }

  companion object {

    /**
     * Formats the range first, then passes the raw bounds and both formatted parts to
     * selectionListener; with no listener set, the formatting still runs but nothing else happens.
     */
    fun notifySelection(view: CalendarComposeView, from: Long, to: Long) {
      // Формируем данные для слушателя
      val rangeDisplay = DateUtils.formatDateRange(view.context, from, to)
      // Информируем слушатель выбора
      val listener = view.selectionListener
      listener?.invoke(CalendarResult(from, to, rangeDisplay.first, rangeDisplay.second))
    }

  }

}
