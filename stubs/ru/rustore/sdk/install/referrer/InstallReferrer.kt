// Stand-in for the RuStore install referrer (see InstallReferrerClient): the fields the SDK reads.
package ru.rustore.sdk.install.referrer

class InstallReferrer(
    val packageName: String,
    val referrerId: String,
    val receivedTimestamp: Long,
    val installAppTimestamp: Long,
    val versionCode: Long,
)
