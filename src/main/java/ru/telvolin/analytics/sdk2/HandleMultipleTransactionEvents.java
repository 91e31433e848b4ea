/*
 * Applies the ecommerce-event DAO's update adapter to a batch of entries in a single database
 * transaction. A failure on any entry undoes all of them.
 */
package ru.telvolin.analytics.sdk2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class HandleMultipleTransactionEvents implements Callable {

   public final EcommerceEventDaoImpl dao$delegate;
   public final ArrayList entries;

   public HandleMultipleTransactionEvents(ArrayList entries, EcommerceEventDaoImpl dao) {
      this.dao$delegate = dao;
      this.entries = entries;
   }

   @Override
   public final Object call() {
      this.dao$delegate.database.beginTransaction();

      try {
         this.dao$delegate.updateAdapter.handleMultiple(this.entries);
         // Marked successful only after the whole batch succeeds; endTransaction in finally
         // commits if it was marked and otherwise rolls back.
         this.dao$delegate.database.setTransactionSuccessful();
      } finally {
         this.dao$delegate.database.endTransaction();
      }

      return Unit.INSTANCE;
   }
}
