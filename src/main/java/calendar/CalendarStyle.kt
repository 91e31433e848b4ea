package calendar

/** What a period picker's summary shows: the period's start and end, or its count of days. */
enum class CalendarStyle { START_AND_END, DAYS_COUNT }
