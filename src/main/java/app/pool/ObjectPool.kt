/*
 * Keeps objects in a fixed-capacity stack so the most recently released one is handed out first.
 * Slots 0 to size-1 hold the pooled objects and slots from size upward stay null.
 */
package app.pool

class ObjectPool {
    var size: Int = 0
    val pool: Array<Any?>

    constructor(maxSize: Int) {
        require(maxSize > 0) { "The max pool size must be > 0" }
        this.pool = arrayOfNulls(maxSize)
    }

    constructor() {
        this.pool = arrayOfNulls(256)
    }

    fun acquire(): Any? {
        return if (this.size > 0) {
            val lastIndex: Int = this.size - 1
            // Slots below size are non-null as long as size changes only through these methods, so
            // the !! holds.
            val element: Any = this.pool[lastIndex]!!
            this.pool[lastIndex] = null
            this.size--
            element
        } else {
            null
        }
    }

    fun release(instance: Any) {
        // When the pool is full, the instance is dropped silently and nothing reports it.
        if (this.size < this.pool.size) {
            this.pool[this.size] = instance
            this.size++
        }
    }

    fun releaseUnique(instance: Any): Boolean {
        var isInPool = false
        for (i in 0 until size) {
            if (pool[i] === instance) {
                isInPool = true
                break
            }
        }
        // The check compares by identity, not equals. A repeat release throws
        // IllegalStateException rather than returning false.
        check(!isInPool) { "Already in the pool!" }
        return if (size < pool.size) {
            pool[size] = instance
            size++
            true
        } else {
            false
        }
    }
}
