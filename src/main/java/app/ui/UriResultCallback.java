/*
 * Forwards an activity result into background work for a FilePicker: the kind chosen at
 * construction decides whether the result is treated as a Uri and handed to a CoroutineBody task,
 * or as a boolean handed to a PermissionResultTask; both tasks start through AppTask.launchIo with
 * the stored activity.
 */
package app.ui;

import activities.MainActivity;
import android.net.Uri;
import androidx.activity.result.ActivityResultCallback;
import pages.ppinfo.CoroutineBody;

public final class UriResultCallback implements ActivityResultCallback {
  public final int kind;

  public final FilePicker owner;

  public final MainActivity activity;

  public UriResultCallback(final FilePicker owner, final MainActivity activity, final int kind) {
    this.kind = kind;
    this.owner = owner;
    this.activity = activity;
  }

  // kind 0 receives a picked Uri, any other kind a permission grant flag
  @Override
  public final void onActivityResult(final Object o) {
    switch (kind) {
      case 0:
        final Uri uri = (Uri) o;
        final FilePicker fileManager = this.owner;
        AppTask.launchIo(fileManager, new CoroutineBody(fileManager, uri, this.activity, null, 16));
        return;
      default:
        // Unboxing a null result throws NullPointerException.
        final boolean granted = (Boolean) o;
        final FilePicker fileManager2 = this.owner;
        AppTask.launchIo(fileManager2, new PermissionResultTask(granted, fileManager2, this.activity, null));
        return;
    }
  }
}
