/*
 * Reads the timestamps of one ZIP entry's extra field into three shared holders. The caller
 * invokes it once per extra record with that record's header id and data size, with the reader
 * positioned at the record's data. The constructor chosen fixes the mode: the one taking the
 * reader first reads the extended timestamp record, and the one taking the modified holder first
 * reads NTFS tag 0x0001. Records with any other id are skipped without reading, and the caller
 * reads the holders once parsing ends.
 */
package archive.zip.extra

import java.io.IOException
import kotlin.jvm.internal.Ref
import source.DataSource

class ExtraFieldParser : (Int, Long) -> Unit {
	// 0 reads the extended timestamp extra, 1 reads the NTFS attribute tags
	@JvmField
	val mode: Int

	@JvmField
	val modified: Ref.ObjectRef<Any?>

	@JvmField
	val reader: DataSource

	@JvmField
	val accessed: Ref.ObjectRef<Any?>

	@JvmField
	val created: Ref.ObjectRef<Any?>

	constructor(
		reader: DataSource,
		modified: Ref.ObjectRef<Any?>,
		accessed: Ref.ObjectRef<Any?>,
		created: Ref.ObjectRef<Any?>,
	) {
		mode = 0
		this.reader = reader
		this.modified = modified
		this.accessed = accessed
		this.created = created
	}

	constructor(
		modified: Ref.ObjectRef<Any?>,
		reader: DataSource,
		accessed: Ref.ObjectRef<Any?>,
		created: Ref.ObjectRef<Any?>,
	) {
		// The two constructors differ only in parameter order, and that order alone sets the mode.
		mode = 1
		this.modified = modified
		this.reader = reader
		this.accessed = accessed
		this.created = created
	}

	@Override
	override fun invoke(headerId: Int, dataSize: Long) {
		when (mode) {
			0 -> {
				// 0x5455: extended UNIX timestamp
				if (headerId == 21589) {
					// At least the flags byte must be present before anything is read.
					if (dataSize < 1) throw IOException("bad zip: extended timestamp extra too short")
					val flags = reader.readByte().toInt()
					val modificationTime = (flags and 0x1) == 0x1
					val lastAccessTime = (flags and 0x2) == 0x2
					val creationTime = (flags and 0x4) == 0x4
					// Each set flag adds one 4-byte time: flags 0x05 sets modification and
					// creation, so 8 bytes are expected and the size must be at least 9 with the
					// flags byte.
					var expectedDataSize = 0L
					if (modificationTime) expectedDataSize += 4
					if (lastAccessTime) expectedDataSize += 4
					if (creationTime) expectedDataSize += 4
					if (dataSize < expectedDataSize + 1) throw IOException("bad zip: extended timestamp extra too short")
					// Times are read in flag order as little-endian Int values, each boxed into
					// its Any? holder; absent times leave the holder unchanged.
					if (modificationTime) modified.element = reader.readIntLe()
					if (lastAccessTime) accessed.element = reader.readIntLe()
					if (creationTime) created.element = reader.readIntLe()
				}
			}
			else -> {
				// NTFS attribute tag 0x0001: three 64-bit timestamps
				if (headerId == 1) {
					// A non-null modified holder counts as an earlier tag, so the holders must
					// start out null.
					if (modified.element != null) throw IOException("bad zip: NTFS extra attribute tag 0x0001 repeated")
					// Exactly three 8-byte little-endian values, 3 × 8 = 24.
					if (dataSize != 24L) throw IOException("bad zip: NTFS extra attribute tag 0x0001 size != 24")
					modified.element = reader.readLongLe()
					accessed.element = reader.readLongLe()
					created.element = reader.readLongLe()
				}
			}
		}
	}
}
