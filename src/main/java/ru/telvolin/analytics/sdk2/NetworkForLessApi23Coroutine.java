/*
 * Finds the active network's type name and VPN flag through the older NetworkInfo API and wraps
 * them in NetworkData. As a two-argument suspend lambda it makes a fresh instance per call and
 * runs it immediately. The name comes from the network type; for mobile networks it comes from the
 * subtype mapping.
 */
package ru.telvolin.analytics.sdk2;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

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
   c = "ru.telvolin.analytics.sdk2.autodata.repository.shared.ContextAutoDataRepositoryImpl$getNetworkForLessApi23$2",
   f = "ContextAutoDataRepositoryImpl.kt",
   l = {},
   m = "invokeSuspend"
)
public final class NetworkForLessApi23Coroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   // The CoroutineScope the lambda was started with; the lookup does not use it.
   public Object scope;
   public final ContextAutoDataRepositoryImpl repository;

   public NetworkForLessApi23Coroutine(ContextAutoDataRepositoryImpl repository, Continuation continuation) {
      super(2, continuation);
      this.repository = repository;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      NetworkForLessApi23Coroutine coroutine = new NetworkForLessApi23Coroutine(this.repository, continuation);
      coroutine.scope = value;
      return coroutine;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      CoroutineScope coroutineScope = (CoroutineScope) first;
      Continuation continuation = (Continuation) second;
      NetworkForLessApi23Coroutine coroutine = new NetworkForLessApi23Coroutine(this.repository, continuation);
      coroutine.scope = coroutineScope;
      // The body has no suspension points, so this returns the NetworkData itself.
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
         ConnectivityManager manager = repository.systemServices.getConnectivityManager();
         NetworkInfo activeNetworkInfo;
         // A missing manager is treated like having no active network.
         if (manager != null) {
            activeNetworkInfo = manager.getActiveNetworkInfo();
         } else {
            activeNetworkInfo = null;
         }

         // 17 = TYPE_VPN
         boolean isVpn = activeNetworkInfo != null && activeNetworkInfo.getType() == 17;

         Integer networkType;
         // Stays null when there is no active network, which sends the chain below to CELL.
         if (activeNetworkInfo != null) {
            int type = activeNetworkInfo.getType();
            networkType = new Integer(type);
         } else {
            networkType = null;
         }

         // 1 = TYPE_WIFI, 9 = TYPE_ETHERNET, 0 = TYPE_MOBILE
         String networkName;
         // Checks Wi-Fi, then Ethernet, then mobile. Anything else, including no network at all,
         // gives CELL. For example, no active network yields ("CELL", false), and a VPN network
         // type yields ("CELL", true).
         if (networkType == null || networkType.intValue() != 1) {
            if (networkType == null || networkType.intValue() != 9) {
               if (networkType != null && networkType.intValue() == 0) {
                  // activeNetworkInfo is non-null here because networkType is set only when it is.
                  int subtype = activeNetworkInfo.getSubtype();
                  Integer boxedSubtype = new Integer(subtype);
                  networkName = NetworkSubtypeMapper.nameForSubtype(boxedSubtype);
                  // A subtype with no known name falls back to CELL, so the result for a mobile
                  // network is never null.
                  if (networkName == null) {
                     networkName = "CELL";
                  }
               } else {
                  networkName = "CELL";
               }
            } else {
               networkName = "ETHERNET";
            }
         } else {
            networkName = "WIFI";
         }

         Boolean vpn = isVpn;
         outcome = new Pair(networkName, vpn);
      } catch (Throwable error) {
         outcome = ResultKt.createFailure(error);
      }

      // Used only when the lookup threw; unlike the API-23 path, a missing network does not reach
      // this fallback.
      Pair fallback = new Pair("", null);
      Pair pair = (Pair) (outcome instanceof Result.Failure ? fallback : outcome);
      return new NetworkData((String) pair.first, (Boolean) pair.second);
   }
}
