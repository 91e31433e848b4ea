package ru.telvolin.analytics.sdk2

/**
 * Данные о мобильном операторе устройства.
 *
 * @property name наименование оператора
 * @property mcc код страны оператора
 * @property mnc код сети оператора
 */
data class OperatorData(val name: String, val mcc: String, val mnc: String)
