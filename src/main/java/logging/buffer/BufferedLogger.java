/*
 * Records log calls as LogEntry objects in the entries queue, keeping only a numeric level and the
 * shared sink. Each message method maps to one fixed level, and every level check returns true.
 */
package logging.buffer;

import java.io.Serializable;
import java.util.Queue;

import app.logging.f_2;

public final class BufferedLogger implements lr.b_2, Serializable {
  public String name;

  public Queue entries;
  public f_2 sink;

  /** Queues an entry of the given level that refers to the sink. */
  public void enqueue(int type) {
    LogEntry entry = new LogEntry();
    System.currentTimeMillis();
    entry.level = type;
    entry.sink = sink;
    Thread.currentThread()
          .getName();
    entries.add(entry);
  }

  @Override
  public void f(String message, Throwable e) {
    // f maps to level 4, g to 3, h to 2 and i to 5; the message and throwable are not stored.
    enqueue(4);
  }

  @Override
  public void g(String message) {
    enqueue(3);
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public void h(String message) {
    enqueue(2);
  }

  @Override
  public void i(String message) {
    enqueue(5);
  }

  @Override
  public boolean a() {
    return true;
  }

  @Override
  public boolean b() {
    return true;
  }

  @Override
  public boolean c() {
    return true;
  }

  @Override
  public boolean d() {
    return true;
  }

  @Override
  public boolean e() {
    return true;
  }
}
