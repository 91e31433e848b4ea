/*
 * Wraps a cache ActionEvent so it can travel as EntityInput.
 */
package events

import app.cache.event.ActionEvent

data class MemoryCacheEvent(val cacheEvent: ActionEvent) : EntityInput
