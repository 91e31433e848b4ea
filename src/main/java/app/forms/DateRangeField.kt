package app.forms

import actions.PlainFieldAction
import app.api.TaggedHolder
import multipart.FormBuilder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.merge
import messaging.scope.ViewModelScope
import unnamed.ServiceLocator
import app.util.CommonUtils
import vm.AbsenceMonthRequest
import vm.DateRange

class DateRangeField(
    private val fieldId: String,
    app: ServiceLocator,
    private val scope: ViewModelScope,
    private val label: String?,
    private val hint: String?,
    private val hasEndDate: Boolean,
    startDate: AbsenceMonthRequest?,
    endDate: AbsenceMonthRequest?,
    private val allowedDate: AbsenceMonthRequest?,
    private val latestDate: AbsenceMonthRequest?
) : BaseFormAttribute() {


    private val startMonthFlow = MutableStateFlow(startDate)
    private val endMonthFlow = MutableStateFlow(endDate)


    private val startDateState = startMonthFlow.asStateFlow()
    private val endDateState = endMonthFlow.asStateFlow()

    private val action = TaggedHolder(

        merge(startDateState, endDateState)
        ,
        PlainFieldAction(this, 26),


    )

    override fun configure(formBuilder: FormBuilder) {


        // With no start date nothing is appended. Only the start date is sent under fieldId.
        startMonthFlow.value?.let {


            val day = it.date

            // Builds a year-month-day string joined by hyphens, with month and day passed through
            // padTwoDigits.
            formBuilder.append(
                fieldId, day.year.toString() +
                        "-" +
                        CommonUtils.padTwoDigits(day.monthValue)
                        + "-" +
                        CommonUtils.padTwoDigits(day.dayOfMonth)
            )

        }


    }

    override fun getContent(): TaggedHolder? {
        return action
    }

    override fun getId(): String = fieldId


    override fun getHint(): String? {
        return label
    }

    override fun getScope(): ViewModelScope {
        return scope

    }

    override val isEnabled: Boolean
        get() {

            // Without a start date the field is never enabled.
            val start = startMonthFlow.value ?: return false

            // The start must fall within DateRange(latestDate, allowedDate), with arguments in
            // that order.
            val isAllowedStart = DateRange(
                latestDate,
                allowedDate
            ).contains(start)


            // When an end date is required, a missing end disables the field. The end is checked
            // only against the same range.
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
