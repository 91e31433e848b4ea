package calendar

/** What a calendar picker chooses: one date, or a period from a start to an end. */
enum class PeriodOption { DATE, PERIOD }
