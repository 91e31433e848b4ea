/*
 * Holds the level number and sink reference that BufferedLogger queues.
 */
package logging.buffer;

import app.logging.f_2;

public final class LogEntry {
  public int level;
  public f_2 sink;
}
