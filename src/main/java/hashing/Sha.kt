package hashing

import java.security.MessageDigest

/** SHA-256, a new digest at each read (a digest is not shared between threads). */
val sha: MessageDigest get() = MessageDigest.getInstance("SHA-256")
