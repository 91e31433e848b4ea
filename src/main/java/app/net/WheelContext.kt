/*
 * Holds one ResponseSink and exposes it as the context property.
 */
package app.net

import pipeline.ResponseSink

class WheelContext(val context: ResponseSink)
