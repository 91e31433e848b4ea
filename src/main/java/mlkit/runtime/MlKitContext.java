/*
 * Keeps one process-wide context object that owns a component runtime. initialize creates it and
 * getInstance reads it back, both under the same lock. initialize collects the discovered
 * components and registers the context and the instance itself as dependencies. It builds the
 * runtime on the given executor and calls h(true) before returning. getComponent resolves classes
 * through that runtime, and only while this object is still the current instance.
 */
package mlkit.runtime;

import android.content.Context;

import app.cache.event.Wrapper;

import com.google.android.gms.common.internal.Preconditions;
import com.google.mlkit.common.internal.MlKitComponentDiscoveryService;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/** This is a class for initializing all ML Kit common usages. */
public final class MlKitContext {

  public static final Object lock = new Object();

  public static MlKitContext instance;

  // Creates the singleton and starts its component runtime with the discovered registrars.
  public static MlKitContext initialize(Context context,
      Executor executor) {
    synchronized (lock) {
      // A second call throws IllegalStateException, so initialization succeeds once per process
      // while instance stays set.
      Preconditions.checkState(instance == null, "MlKitContext is already initialized");
      MlKitContext mlKitContext = new MlKitContext();
      instance = mlKitContext;
      Context applicationContext = context.getApplicationContext();
      // The passed context is used only when getApplicationContext returns null.
      if (applicationContext != null) {
        context = applicationContext;
      }
      ArrayList hybridTokenStatusChecker = new unnamed.l(
          11, context,
          false, new Wrapper(MlKitComponentDiscoveryService.class, 4))
          .t();
      ArrayList components = new ArrayList();
      ArrayList dependencies = new ArrayList();
      androidx.compose.ui.graphics.colorspace.a_2 kPromoteIrrelevantOrdering = bb.f_2.H;
      components.addAll(hybridTokenStatusChecker);
      dependencies.add(bb.b_2.c(context, Context.class));
      dependencies.add(bb.b_2.c(mlKitContext, MlKitContext.class));

      mlKitContext.runtime = new bb.i_2(
              executor,
              components,
              dependencies,
              kPromoteIrrelevantOrdering);
      mlKitContext.runtime.h(true);


      return instance;
    }
  }

  // Returns the initialized singleton.
  public static MlKitContext getInstance() {
    synchronized (lock) {
      Preconditions.checkState(instance != null, "MlKitContext has not been initialized");
      return Preconditions.checkNotNull(instance);
    }
  }

  public bb.i_2 runtime;

  public MlKitContext() {}

  public Object getComponent(Class cls) {
    // On an object that is no longer the current instance, this throws IllegalStateException.
    Preconditions.checkState(MlKitContext.instance == this, "MlKitContext has been deleted");
    Preconditions.checkNotNull(runtime);
    return runtime.a(cls);
  }

  /**
   * Returns the Context registered in initialize, which is the application context whenever one
   * exists.
   */
  public Context getApplicationContext() {
    return (Context) getComponent(Context.class);
  }
}
