package ru.telvolin.analytics.sdk2

import java.io.File

// Orders files from the most recently modified to the oldest
class FileAgeComparator : Comparator<File?> {
    public override fun compare(left: File?, right: File?): Int {
        // The arguments are swapped to sort newest first; both files must be non-null.
        return compareValues(right!!.lastModified(), left!!.lastModified())
    }
}
