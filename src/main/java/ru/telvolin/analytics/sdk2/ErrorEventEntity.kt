package ru.telvolin.analytics.sdk2

/**
 * Сущность ошибочного события.
 *
 * @property event Внутреннее представление события.
 * @property eventId Идентификатор события.
 * @property attemptNumber Номер попытки отправки события.
 * @property isSending Флаг, указывающий, находится ли событие в процессе отправки.
 * @property isOversized Флаг, указывающий, является ли событие слишком большим.
 */
public data class ErrorEventEntity(
    val event: InternalEvent,
    val eventId: Long,
    val attemptNumber: Long,
    val isSending: Boolean,
    val isOversized: Boolean,
)
