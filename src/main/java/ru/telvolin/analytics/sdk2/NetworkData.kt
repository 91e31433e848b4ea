package ru.telvolin.analytics.sdk2

/**
 * A null isVpnEnabled means the VPN state was not set, which is different from false.
 */
data class NetworkData(
    val networkType: String = "", //Тип сети
    val isVpnEnabled: Boolean? = null //vpn
)
