/*
 * An X509TrustManager that can also be given the host name of the server it checks.
 */
package ru.telvolin.analytics.sdk2;

import android.annotation.SuppressLint;

import javax.net.ssl.X509TrustManager;

@SuppressLint("CustomX509TrustManager")
public interface CustomTrustManager extends X509TrustManager {
    void setServerHostname(String serverHostname);
}
