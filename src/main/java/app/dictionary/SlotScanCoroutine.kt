package app.dictionary

/**
 * Перебирает все слоты таблицы и возвращает начала тех, у которых
 * this[slotStart] != -1, в порядке slotStart = 0, 6, 12, …
 */
fun BannerSwitchMaps.slotScan(): Sequence<Int> = sequence {
    // Global offset of the slot, kept across chunks, while i restarts at zero in each chunk.
    var slotStart = 0
    // Перебираем все чанки в BannerSwitchMaps
    for (chunk in this@slotScan.chunks) {
        var i = 0
        while (i < chunk.size) {
            // Проверяем, начат ли слот
            if (this@slotScan[slotStart] != -1) {
                yield(slotStart)
            }
            // Переходим к следующему слоту (каждый слот — 6 чисел)
            i += 6
            slotStart += 6
        }
    }
}
