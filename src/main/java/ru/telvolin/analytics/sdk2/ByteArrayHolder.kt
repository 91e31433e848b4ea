/*
 * Wraps a byte array; as a plain class, equality is by reference.
 */
package ru.telvolin.analytics.sdk2

class ByteArrayHolder(val bytes: ByteArray)
