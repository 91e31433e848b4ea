/*
 * Maps an input according to id. With id 0 it turns a ServiceLocator into a platform-dependent
 * float, and otherwise it formats a TrackedCode as a label.
 */
package app.ui

import codes.CodeType
import kotlin.math.max
import kotlin.math.min
import unnamed.ServiceLocator

class LabelMapper(
   private val detector: QrCodeDetector,
   private val id: Int
) : (Any?) -> Any? {
   override fun invoke(input: Any?): Any? {
      return when (id) {
         0 -> {
            val locator = input as ServiceLocator
            when ((locator.getEnvironment() as AppViewModel).getAppPlatform().ordinal) {
               0 -> {
                  // Mã vạch chưa bị khoá có số lần xuất hiện lớn nhất
                  val best = detector.candidates
                     .filter { !it.frozen && it.code.type == CodeType.BarCode }
                     .maxByOrNull { it.occurrence }
                  // Divides the best occurrence by 1.5 and clamps the result to 1..5; e.g. 6 gives
                  // 4.0, 9 gives 5.0, and no candidate gives 0, clamped to 1.0.
                  min(5.0F, max(1.0F, (best?.occurrence ?: 0) / 1.5F))
               }
               1 -> 1.0F
               else -> throw NoWhenBranchMatchedException()
            }
         }
         else -> {
            val candidate = input as TrackedCode
            val code = candidate.code
            val sb = StringBuilder()
            sb.append(code.value).append('[').append(code.type).append("] (")
            // A new id-0 mapper is passed to getCatchable, and a null result prints as 1 while a
            // float is truncated, so 3.9 prints 3.
            val catchable = detector.getCatchable(LabelMapper(detector, 0)) as Float?
            sb.append((catchable ?: 1.0F).toInt()).append('/')
            sb.append(candidate.occurrence).append(')')
            sb.toString()
         }
      }
   }
}
