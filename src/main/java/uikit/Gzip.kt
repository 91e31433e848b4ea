package uikit

import app.compose.ext.gunzip as gunzipBytes

/** The bytes of a gzip stream, unpacked. */
fun ByteArray.gunzip(): ByteArray = gunzipBytes(this)
