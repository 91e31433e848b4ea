/*
 * A no-argument function whose result is chosen by kind: 0 gives an empty map, 1 an empty list,
 * and any other value a map from each part class name to itself or to its facade class name, built
 * from the parts map read off owner.
 */
package app.descriptors

class CaseSupplier(
    val owner: al.r_2,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        // No package parts are found, so the part map is empty
        0 -> ArrayList<Pair<String, Any?>>().toMap()

        1 -> ArrayList<Any?>(0)

        else -> {
            val result = HashMap<ul.b_2, ul.b_2>()
            val parts = a.a_2.M(owner.j, al.r_2.n[0]) as Map<String, nk.b_2>
            for ((partName, kotlinClass) in parts) {
                val partClassName = ul.b_2.c(partName)
                val header = kotlinClass.b
                val headerKind = header.a
                // Ordinal 2 maps a part to its own name; ordinal 5 maps it to header.f only when
                // the kind is MULTIFILE_CLASS_PART and f is non-null; every other ordinal adds
                // nothing.
                when (headerKind.ordinal) {
                    2 -> result[partClassName] = partClassName

                    5 -> {
                        var facadeName = header.f
                        if (headerKind != gl.a_2.MULTIFILE_CLASS_PART) facadeName = null
                        if (facadeName != null) {
                            result[partClassName] = ul.b_2.c(facadeName)
                        }
                    }

                    else -> {}
                }
            }
            result
        }
    }
}
