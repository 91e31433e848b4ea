/*
 * Runs TokenReleaser for one token and variant through CommonUtils.dispatchSuspend, passing null.
 */
package app.compose.ext

import app.helpers.CommonUtils

class TokenReleaseRunner(
    private val token: SessionToken,
    private val variant: Int
) {
    suspend fun run() = CommonUtils.dispatchSuspend(null) {
        TokenReleaser(token, variant).run()
    }
}
