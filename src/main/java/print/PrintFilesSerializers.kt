package print

import unnamed.Serializers

/** The files kept for print under "files-for-print": the phone's files first, else the computer's queue. */
object PrintFilesSerializers {
    val primary = Serializers.formSerializer
    val fallback = Serializers.choiceSerializer
}
