/*
 * A form entry for one date or a start-to-end period, held in two state flows that the UI reads
 * and onValueChange overwrites together. Its content holder emits when either date changes and
 * builds a FormDateRangeDraft from the current pair. configure writes only the start date.
 */
package app.forms

import app.api.TaggedHolder
import io.ktor.client.request.forms.FormBuilder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.CoroutineScope
import unnamed.ServiceLocator
import app.util.CommonUtils
import kotlinx.datetime.LocalDate
import kotlinx.datetime.toJavaLocalDate
import vm.DateRange

class DateRangeField(
    private val fieldId: String,
    app: ServiceLocator,
    override val scope: CoroutineScope,
    val label: String?,
    override val hint: String?,
    val hasEndDate: Boolean,
    startDate: LocalDate?,
    endDate: LocalDate?,
    private val allowedDate: LocalDate?,
    private val latestDate: LocalDate?
) : BaseFormAttribute() {


    private val startMonthFlow = MutableStateFlow(startDate)
    private val endMonthFlow = MutableStateFlow(endDate)


    val startDateState = startMonthFlow.asStateFlow()
    val endDateState = endMonthFlow.asStateFlow()

    /** Sets the date, or the period from [start] to [end]. */
    fun onValueChange(start: LocalDate?, end: LocalDate?) {
        startMonthFlow.value = start
        endMonthFlow.value = end
    }

    /**
     * merge emits whenever either date changes; the lambda reads both flows at call time, so the
     * draft always holds the latest pair.
     */
    private val action = TaggedHolder(

        merge(startDateState, endDateState)
        ,
        { FormDateRangeDraft(startMonthFlow.value, endMonthFlow.value) },


    )

    override fun configure(formBuilder: FormBuilder) {


        startMonthFlow.value?.let {


            val day = it.toJavaLocalDate()

            // Appended as year, month and day joined by dashes, with month and day passed through
            // padTwoDigits; with no start date nothing is appended.
            formBuilder.append(
                fieldId, day.year.toString() +
                        "-" +
                        CommonUtils.padTwoDigits(day.monthValue)
                        + "-" +
                        CommonUtils.padTwoDigits(day.dayOfMonth)
            )

        }


    }

    override val content: TaggedHolder? get() = action

    override val id: String get() = fieldId

    override val isEnabled: Boolean
        get() {

            // With no start date the field is disabled, whatever hasEndDate says.
            val start = startMonthFlow.value ?: return false

            // The start date must fall in a DateRange built from latestDate and allowedDate.
            val isAllowedStart = DateRange(
                latestDate,
                allowedDate
            ).contains(start)


            // When an end date is required, it must be set and pass the same range check; a
            // missing end date disables the field.
            return if (hasEndDate) {
                isAllowedStart && (endMonthFlow.value?.let {  DateRange(
                    latestDate,
                    allowedDate
                ).contains(it) } ?: false)
            } else {
                isAllowedStart
            }
        }
}
