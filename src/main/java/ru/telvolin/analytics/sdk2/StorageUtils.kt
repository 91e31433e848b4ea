package ru.telvolin.analytics.sdk2

import android.os.StatFs

/**
 * Подсчитывает общий размер хранилища по указанному пути
 *
 * @param path путь до каталога, доступ к которому выполняется
 *
 * @return объем хранилища в байтах
 */
fun getTotalBytes(path: String): Long {
    // Reports the full size of the filesystem holding path, not free space.
    return StatFs(path).totalBytes
}
