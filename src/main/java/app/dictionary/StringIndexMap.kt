package app.dictionary

import textbuffer.TextBuilder
import textbuffer.TextHash
import textbuffer.TextSlice
import kotlin.math.abs

// Слот таблицы занимает 6 чисел: хэш, начало и конец ключа, начало и конец значения,
// индекс следующего слота с тем же ключом (-1, если его нет).
class StringIndexMap(builder: TextBuilder) {

    private val text: TextBuilder = builder

    var size: Int = 0
    var capacity: Int = 0
    var table: BannerSwitchMaps = SlotPools.tablePool.acquire()

    fun lookup(key: String): TextSlice? {
        // Also keeps the modulo off capacity 0, the state before the first insert and after clear.
        if (size == 0) return null
        var slotIndex = abs(TextHash.hash(key, 0, key.length)) % capacity

        // Ends because insert keeps the table below 75% full, so an empty slot is always reached.
        while (true) {
            val slotStart = slotIndex * 6

            // -1 означает «открытая» ячейка
            if (table[slotStart] == -1) return null

            // Сравнили ключ
            if (matchesAt(slotStart, key)) {
                val valStart = table[slotStart + 3]
                val valEnd = table[slotStart + 4]
                return text.subSequence(valStart, valEnd) as TextSlice
            }

            slotIndex = (slotIndex + 1) % capacity
        }
    }

    private fun matchesAt(
        slotStart: Int,
        key: CharSequence
    ): Boolean {
        val keyStart = table[slotStart + 1]
        val keyEnd = table[slotStart + 2]
        val keyLen = keyEnd - keyStart

        // Первичная защита в длине
        if (keyLen != key.length) return false

        var i = keyStart
        var j = 0
        while (i < keyEnd) {
            // ASCII-lower через простую арифметику
            var ca = text[i++].code
            // Only A–Z fold to lower case, 'A' 65 becomes 'a' 97; other characters must match
            // exactly.
            if (ca in 65..90) ca += 32

            var cb = key[j++].code
            if (cb in 65..90) cb += 32

            if (ca != cb) return false
        }
        return true
    }

    fun insert(start: Int, end: Int, valStart: Int, valEnd: Int) {

        // With capacity 0 this fires on the first insert. Growth goes 0 → 128 → 384 → 896.
        if (size >= capacity * 0.75) {
            val oldSize = size
            val oldTable = table
            // удваиваем capacity (не меньше 128)
            var newCap = (capacity shl 1) or 0x80
            // Reinsertion counts size again from zero; the require below checks the count survived
            // the move.
            size = 0
            capacity = newCap
            table = SlotPools.tablePool.acquire()
            // выделяем чанки под новую таблицу
            repeat(oldTable.chunks.size * 2 or 1) {
                table.chunks.add(SlotPools.chunkPool.acquire())
            }
            // переносим сразу в новый BannerSwitchMaps
            for (slot in oldTable.slotScan()) {
                insert(oldTable[slot + 1], oldTable[slot + 2], oldTable[slot + 3], oldTable[slot + 4])
            }
            SlotPools.tablePool.release(oldTable)
            require(oldSize == size)
        }

        // вычисляем хэш для ключа
        val h = abs(TextHash.hash(text, start, end))
        val key = text.subSequence(start, end)

        // зондируем слот
        var slotIndex = h % capacity
        // ищем первый пустой слот, запоминая последний слот с тем же ключом
        var varIndex = -1
        while (true) {
            val slotStart = slotIndex * 6
            val tag = table[slotStart]
            if (tag == -1) {
                break                    // пустой слот
            } else {
                // заняли, проверим, это ли тот же ключ
                if (matchesAt(slotStart, key)) {
                    // Keeps the last same-key slot on the probe path, so the new slot extends the
                    // chain's end.
                    varIndex = slotIndex
                }
            }
            slotIndex = (slotIndex + 1) % capacity
        }

        val slotStart = slotIndex * 6
        table[slotStart] = h
        table[slotStart + 1] = start
        table[slotStart + 2] = end
        table[slotStart + 3] = valStart
        table[slotStart + 4] = valEnd
        table[slotStart + 5] = -1  // следующего слота с тем же ключом пока нет

        if (varIndex != -1)
            table[varIndex * 6 + 5] = slotIndex

        size++
    }

    fun clear() {
        size = 0
        // Capacity 0 makes the next insert rebuild the table at 128 slots.
        capacity = 0
        SlotPools.tablePool.release(table)
        table = SlotPools.tablePool.acquire()
    }

    override fun toString(): String = buildString {
        for (slot in table.slotScan()) {
            append("")
            // Fields 1–2 are the key and 3–4 the value, so each line reads key => value.
            val vstart = table.get(slot + 1)
            val vlen = table.get(slot + 2) - vstart
            append(text.subSequence(vstart, vstart + vlen))
            append(" => ")
            val kstart = table.get(slot + 3)
            val klen = table.get(slot + 4) - kstart
            append(text.subSequence(kstart, kstart + klen))
            append("\n")
        }
    }
}
