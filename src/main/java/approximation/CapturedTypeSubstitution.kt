/*
 * Maps a ql.b_2 key to its k() projection, rewrapped as an h0_2 with OUT variance around k().b()
 * when k().c() holds; any other key yields null.
 */
package approximation

import dm.c1_2
import dm.h0_2
import dm.o0_2
import dm.p0_2
import dm.r0

class CapturedTypeSubstitution : p0_2() {
    override fun g(key: o0_2): r0? {
        val typeProjection = key as? ql.b_2 ?: return null

        if (typeProjection.k().c()) {
            return h0_2(typeProjection.k().b(), c1_2.OUT_VARIANCE)
        }

        return typeProjection.k()
    }
}
