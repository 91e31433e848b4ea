/*
 * Builds one report string in a StringWriter. The message is appended directly, and the stack
 * trace is printed through a PrintWriter that wraps the same writer.
 */
package ru.telvolin.analytics.sdk2;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class ThrowableFormatter {
    public ThrowableFormatter() {
    }

    // Joins the message and the stack trace; null when both are missing or formatting failed.
    public static String format(String message, Throwable throwable) {
        // An empty message counts as missing, so an empty string with no throwable also yields
        // null.
        if (throwable == null && (message == null || message.length() == 0)) {
            return null;
        } else {
            StringWriter writer = new StringWriter();
            // The message goes in with no separator, so the stack trace follows on the same line.
            // For example, "boom" followed by an IllegalStateException reads
            // "boomjava.lang.IllegalStateException".
            if (message != null && message.length() != 0) {
                writer.append(message);
            }

            PrintWriter printWriter = new PrintWriter(writer);
            String fallback = null;

            Object stringObj;
            try {
                if (throwable != null) {
                    throwable.printStackTrace(printWriter);
                }

                // Flushing pushes any pending PrintWriter output into the StringWriter before its
                // buffer is read.
                printWriter.flush();
                StringBuffer stringBuffer = writer.getBuffer();

                stringObj = stringBuffer != null ? stringBuffer.toString() : null;
            } catch (Throwable e) {
                stringObj = kotlin.ResultKt.createFailure(e);
            }

            // This runs after the try block, on both the success path and the failure path.
            printWriter.close();
            // A kotlin.Result.Failure result coming from the catch becomes null.
            return (String) (stringObj instanceof kotlin.Result.Failure ? fallback : stringObj);
        }
    }
}
