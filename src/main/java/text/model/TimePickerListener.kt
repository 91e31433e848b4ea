package text.model

/**
 * An item a wheel picker shows; WheelListener.onItemChanged hands the selected one on
 * (TextItem wraps a single string).
 */
interface TimePickerListener
