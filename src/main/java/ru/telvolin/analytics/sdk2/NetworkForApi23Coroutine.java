/*
 * Finds the active network's transport name and VPN flag through NetworkCapabilities and wraps
 * them in NetworkData. As a two-argument suspend lambda it builds a fresh instance per call and
 * runs it straight away. Any failure, or a missing manager or capabilities, gives an empty name
 * and a null VPN flag.
 */
package ru.telvolin.analytics.sdk2;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Result;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

@DebugMetadata(
   c = "ru.telvolin.analytics.sdk2.autodata.repository.shared.ContextAutoDataRepositoryImpl$getNetworkForApi23$2",
   f = "ContextAutoDataRepositoryImpl.kt",
   l = {},
   m = "invokeSuspend"
)
public final class NetworkForApi23Coroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   // The CoroutineScope the lambda was started with; stored, but not used for the lookup.
   public Object scope;
   public final ContextAutoDataRepositoryImpl repository;

   public NetworkForApi23Coroutine(ContextAutoDataRepositoryImpl repository, Continuation continuation) {
      super(2, continuation);
      this.repository = repository;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      NetworkForApi23Coroutine coroutine = new NetworkForApi23Coroutine(this.repository, continuation);
      coroutine.scope = value;
      return coroutine;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      CoroutineScope coroutineScope = (CoroutineScope) first;
      Continuation continuation = (Continuation) second;
      NetworkForApi23Coroutine coroutine = new NetworkForApi23Coroutine(this.repository, continuation);
      coroutine.scope = coroutineScope;
      // Runs the body straight away; the body never suspends, so the NetworkData is returned
      // directly.
      return coroutine.invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object value) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(value);
      CoroutineScope coroutineScope = (CoroutineScope) this.scope;
      ContextAutoDataRepositoryImpl repository = this.repository;

      Object outcome;
      try {
         // The whole lookup is inside try, so any Throwable turns into a failure value instead of
         // escaping.
         ConnectivityManager manager = repository.systemServices.getConnectivityManager();
         NetworkCapabilities capabilities;
         if (manager != null
                 && (capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork())) != null) {
            // 4 = VPN, 1 = WIFI, 3 = ETHERNET, 0 = CELLULAR transport
            boolean isVpn = capabilities.hasTransport(4);
            // Wi-Fi is checked first, so a network with both Wi-Fi and cellular reports WIFI.
            // Cellular uses the repository's type name, and any other transport reports CELL. For
            // example, a VPN over Wi-Fi yields ("WIFI", true).
            String networkType = capabilities.hasTransport(1) ? "WIFI"
                    : capabilities.hasTransport(3) ? "ETHERNET"
                    : capabilities.hasTransport(0) ? ContextAutoDataRepositoryImpl.getNetworkTypeName(repository) : "CELL";
            Boolean vpn = isVpn;
            outcome = new Pair(networkType, vpn);
         } else {
            // With no manager or no capabilities, the VPN flag is null (unknown) rather than
            // false.
            outcome = new Pair("", null);
         }
      } catch (Throwable error) {
         outcome = ResultKt.createFailure(error);
      }

      Pair fallback = new Pair("", null);
      // A failure maps to the same ("", null) as a missing manager, so callers cannot tell the two
      // apart.
      Pair pair = (Pair) (outcome instanceof Result.Failure ? fallback : outcome);
      return new NetworkData((String) pair.first, (Boolean) pair.second);
   }
}
