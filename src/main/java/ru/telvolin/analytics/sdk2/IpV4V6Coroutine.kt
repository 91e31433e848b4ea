package ru.telvolin.analytics.sdk2

import java.net.Inet4Address
import java.net.Inet6Address
import java.net.NetworkInterface
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Reads the first IPv4 and the first IPv6 address of the interfaces that are up and not loopback.
 * An address that can't be read is an empty string. The continuation is that of the caller.
 */
internal class IpV4V6Coroutine(private val completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Pair<String, String> {

    override suspend fun invoke(scope: CoroutineScope): Pair<String, String> {
        var ipV4 = ""
        var ipV6 = ""
        runCatching {
            for (networkInterface in NetworkInterface.getNetworkInterfaces().toList()) {
                if (!networkInterface.isUp || networkInterface.isLoopback) continue
                for (address in networkInterface.inetAddresses.toList()) {
                    if (address.isLoopbackAddress) continue
                    if (address is Inet4Address && ipV4.isEmpty()) ipV4 = address.hostAddress ?: ""
                    // The zone suffix (%wlan0) is not part of the address.
                    if (address is Inet6Address && ipV6.isEmpty()) ipV6 = (address.hostAddress ?: "").substringBefore('%')
                }
            }
        }
        return ipV4 to ipV6
    }
}
