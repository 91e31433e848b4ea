package mlkit.runtime;

import android.content.Context;

import java.util.UUID;

/** Instance id controller which encapsulate the storage of instance id. */
public final class InstanceIdStore {

  public static final bb.b_2 component;

  public final Context context;

  static {
    // MlKitContext and Context are declared as dependencies before the component is built.
    bb.a_2 builder = bb.b_2.b(InstanceIdStore.class);
    builder.a(bb.l.a(MlKitContext.class));
    builder.a(bb.l.a(Context.class));
    builder.f = new VisionTextHelper(5);
    component = builder.b();
  }

  public InstanceIdStore(Context context) {
    this.context = context;
  }

  // Generate/Get instance id and save it in the shared preferences.
  public final synchronized String getInstanceId() {
    // Read from the shared preference first to see if we already have an instance id
    String instanceId =
        context.getSharedPreferences("com.google.mlkit.internal", 0)
            .getString("ml_sdk_instance_id", null);
    // Once an id is stored, every later call returns that same id.
    if (instanceId != null) {
      return instanceId;
    }
    String str = UUID.randomUUID().toString();
    // Save to shared preference
    context
        .getSharedPreferences("com.google.mlkit.internal", 0)
        .edit()
        .putString("ml_sdk_instance_id", str)
        .apply();
    return str;
  }
}
