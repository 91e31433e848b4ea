/*
 * Pairs a flow id with the list of variant numbers fetched for it.
 */
package ru.telvolin.analytics.sdk2

class FetchedVariantsEntity(val flowId: String, val variants: List<Long>)
