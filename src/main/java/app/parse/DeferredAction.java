/*
 * Packs one of four deferred actions into a Function0, chosen by kind, and reuses context, input,
 * start and length differently for each kind. Kind 0 builds an "Expected ... but got ..." message
 * from a slice of the input text. Kind 1 selects a filter or a filter property value on a form
 * view model, and kind 2 flips one push-notification setting. Any other kind, including the 3 set
 * by the LogSink constructor, skips input bytes and drops a pending log entry.
 */
package app.parse;

import app.collections.ListUtils;
import app.core.Unit;
import app.forms.serialization.FormFilterModel;
import app.forms.serialization.FormKeyedFilters;
import app.forms.FormFilterJob;
import app.forms.SelectFilterCoroutine;
import app.io.BufferedInput;
import notifications2.NotificationScenarioModel;
import app.transport.AboutAppLoadBlock;
import app.transport.LogSink;

import java.io.IOException;

import viewmodels.base.BaseViewModel;
import viewmodels.forms.FormFilterableViewModel;
import viewmodels.forms.FormSearchableViewModel;
import viewmodels.pushNotifications.PushNotificationsSettingsViewModel;

public final class DeferredAction
implements kotlin.jvm.functions.Function0{

public final int kind;
public final Object context;
public final Object input;


  /**
   * For kind 0, start is where the input slice begins. Kind 1 uses it as a filter index, kind 2 as
   * a view type and the default branch as an offset.
   */
  public final int start;

  /**
   * Kind 0 takes length plus one characters, and kind 1 uses length as a property value index.
   * Kind 2 uses it as a setting view type, and the default branch as a byte count to skip.
   */
  public final int length;

  /**
   * This is the only constructor that can produce kinds 0 and 1.
   */
  public DeferredAction(Object context, Object input, int start, int length, int kind) {
    this.kind = kind;
    this.context = context;
    this.input = input;
    this.start = start;
    this.length = length;
  }
  
  public DeferredAction(int start, int length, NotificationScenarioModel item, PushNotificationsSettingsViewModel pushNotificationsSettingsViewModel) {
    this.kind = 2;
    this.context = pushNotificationsSettingsViewModel;
    this.start = start;
    this.length = length;
    this.input = item;
  }
  public DeferredAction(LogSink logSink, int start, BufferedInput source, int length, boolean z) {
    this.kind = 3;
    this.context = logSink;
    this.start = start;
    this.input = source;
    this.length = length;
  }

@Override 
public Object invoke() {  
switch(this.kind) {
    case 0:
        StringExpectation field1;
        field1 = (StringExpectation)this.context;
        // The end index is start + length + 1, so the slice is inclusive: start 2 and length 3
        // give characters 2 through 5. A slice past the end of the input throws
        // IndexOutOfBoundsException.
        return "Expected " + field1.label + " but got " + ((CharSequence)input).subSequence(start, length + start + 1).toString();
    case 1:
      
      FormFilterModel filterModel = (FormFilterModel)this.context;
      FormFilterableViewModel formPickerViewModel = (FormSearchableViewModel) this.input;


      int filterValueIndex = start;
      int propertyValueIndex = length;


      if (filterModel.hasPropertyValues) {
        // The filter list is read when the action runs, so both indices are checked against the
        // latest state rather than the state at creation.
        FormKeyedFilters value = (FormKeyedFilters) formPickerViewModel.state2.getValue();
        // Find the selected parent filter by filterValueIndex.
        FormFilterModel parentFilter = (FormFilterModel) ListUtils.getOrNull(filterValueIndex, value.filters);
        // A null from getOrNull, meaning the index is out of range, ends the action without
        // launching anything; the property value lookup below behaves the same way.
        if (parentFilter != null) {
            // Find the selected filter property value by propertyValueIndex.
            FormFilterModel filterModel2 = (FormFilterModel) ListUtils.getOrNull(propertyValueIndex, parentFilter.propertyValues);
            if (filterModel2 != null) {
              // Select property filter value
              BaseViewModel.launchIo(
                formPickerViewModel,
                new FormFilterJob(filterValueIndex, propertyValueIndex, null, formPickerViewModel, filterModel2, parentFilter)
              );
            }
        }
      } 
      else{
        // Select filter value
        BaseViewModel.launchIo(
          formPickerViewModel,
          new SelectFilterCoroutine(formPickerViewModel, filterValueIndex, propertyValueIndex, null)
        );
      }

      
      
      return Unit.INSTANCE;

    case 2:
      NotificationScenarioModel field3;
      PushNotificationsSettingsViewModel settingsViewModel = (PushNotificationsSettingsViewModel)this.context;           
      
      
      field3 = (NotificationScenarioModel)this.input;

      
      int notificationScenarioViewType = start;
      int settingViewType = length;
      
      // The new value is the negation of the isEnabled stored in the captured item, so it reflects
      // the item as it was when the action was built.
      boolean currentSettingProp = field3.isEnabled;

      settingsViewModel.toggleSetting(notificationScenarioViewType, settingViewType, !currentSettingProp);
      return Unit.INSTANCE;


      default:
        LogSink logSink = (LogSink)this.context;
        int offset = start;
        BufferedInput source = (BufferedInput)this.input;
        try {
          // makes the checked IOException catchable here
          if (false) {
            throw (IOException) null;
          }

          // This dereference throws NullPointerException on a null lock before any bytes are
          // skipped.
          logSink.lock.getClass();
          // Cancelling the queued work and removing the pending entry happen only after the skip
          // succeeds. An IOException from skip bypasses both steps.
          source.skip(length);

          logSink.queue.cancel(offset, AboutAppLoadBlock.CANCEL);
          // Removal is synchronized on the sink, so concurrent removals from the same sink's
          // pending set are serialized.
          synchronized(logSink) {
            logSink.pending.remove(offset);
          }
        } catch(IOException exception1) {
        }

    // Every branch except kind 0 returns Unit, including when an IOException was swallowed.
    return Unit.INSTANCE;
}
  }
}
