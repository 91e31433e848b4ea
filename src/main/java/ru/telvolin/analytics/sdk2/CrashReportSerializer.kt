/*
 * Turns crash context into one delimited text record and back again. serializeCrash joins the
 * helper sections between "@" and "#" in a fixed order, each field written as key=value;.
 * readFromFile loads the file and hands it to parseRawCrash, which splits off the key-value block
 * from the trailing stack trace. buildCrashReport then maps keys back to CrashReport fields, so a
 * key renamed in a serialize helper must also be renamed there.
 */
package ru.telvolin.analytics.sdk2

import java.io.File

import ru.telvolin.analytics.sdk2.logger.Logger

/**
 * Сериализует и десериализует отчёты об ошибках в человекочитаемый текстовый формат.
 *
 * Данные краша кодируются в строку вида `ma_cr_field=value;`.
 * Позже [readFromFile] парсит файл обратно в [CrashReport].
 */
internal object CrashReportSerializer {

    /**
     * Собирает полный сырой текстовый дамп краша из данных сессии и устройства.
     *
     * @param crashtime Время краша.
     * @param session Данные сессии, или `null`.
     * @param sessionData Данные конфигурации SDK и устройства, или `null`.
     * @return Строка в формате `@ma_cr_...;...#`.
     */
    fun serializeCrash(crashtime: Long, session: Session?, sessionData: SessionData?): String =
        "@" +
            "ma_cr_ts=$crashtime;" +
            serializeSession(session) +
            serializeClient(sessionData) +
            serializeOs(sessionData) +
            serializeDevice(sessionData) +
            serializeApp(sessionData) +
            serializeProcess() +
            serializeRuntime(sessionData) +
            "#"

    /**
     * With a null session this section becomes "ma_cr_sid=;ma_cr_dev_sc=0;", so the count always
     * holds a number while the id is empty.
     */
    private fun serializeSession(session: Session?) = "ma_cr_sid=${session?.sessionId.orEmpty()};" +
        "ma_cr_dev_sc=${session?.sessionCountForDevice ?: 0L};"

    /**
     * Null sessionData or null fields write empty values rather than dropping keys, so every key
     * is present in each record; buildCrashReport turns these empty values back into null.
     */
    private fun serializeClient(sessionData: SessionData?) = buildString {
        append("ma_cr_clnt_id=${sessionData?.clientId.orEmpty()};")
        append("ma_cr_clnv=${sessionData?.clientVersion.orEmpty()};")
        append("ma_cr_clnpckg=${sessionData?.clientPackageSuffix.orEmpty()};")
    }

    private fun serializeDevice(sessionData: SessionData?) = buildString {
        append("ma_cr_dmnf=${sessionData?.deviceManufacturer.orEmpty()};")
        append("ma_cr_dbrd=${sessionData?.deviceBrand.orEmpty()};")
        append("ma_cr_dmdl=${sessionData?.deviceModel.orEmpty()};")
        append("ma_c_dprnm=${sessionData?.deviceProductName.orEmpty()};")
        append("ma_cr_dindsnm=${sessionData?.deviceIndustrialName.orEmpty()};")
        append("ma_cr_dfrmw=${sessionData?.deviceFirmware.orEmpty()};")
        append("ma_cr_dsr=${sessionData?.deviceScreenResolution.orEmpty()};")
        append("ma_cr_dsdpi=${sessionData?.deviceScreenDpi.orEmpty()};")
    }

    private fun serializeOs(sessionData: SessionData?) = buildString {
        append("ma_cr_osnm=${sessionData?.osName.orEmpty()};")
        append("ma_cr_osvrs=${sessionData?.osVersion.orEmpty()};")
    }

    private fun serializeApp(sessionData: SessionData?) = buildString {
        append("ma_cr_appid=${sessionData?.applicationId.orEmpty()};")
        append("ma_cr_appbldnmb=${sessionData?.appBuildNumber.orEmpty()};")
        append("ma_cr_appvnm=${sessionData?.appVersionName.orEmpty()};")
        append("ma_cr_apppcknm=${sessionData?.appPackageName.orEmpty()};")
    }

    /**
     * Writes the value of getMyPid at serialization time; buildCrashReport falls back to -1 when
     * it cannot be read as an Int.
     */
    private fun serializeProcess() = "ma_cr_prcid=${getMyPid()}" + ";"

    private fun serializeRuntime(sessionData: SessionData?) = buildString {
        // These nullable non-string values are written as an empty string when missing, e.g.
        // "ma_cr_pemul=;" for null sessionData.
        append("ma_cr_pemul=${sessionData?.isEmulator ?: ""};")
        append("ma_cr_pdebug=${sessionData?.isDebug ?: ""};")
        append("ma_cr_inst_id=${sessionData?.installationId.orEmpty()};")
        append("ma_cr_lnch_id=${sessionData?.launchId ?: ""};")
        append("ma_cr_mfid=${sessionData?.mfid.orEmpty()};")
        append("ma_obfuscation=${sessionData?.obfuscationState.orEmpty()};")
    }

    /**
     * Читает файл краша и разбирает его содержимое в [CrashReport].
     *
     * @param file Файл отчёта об ошибке.
     * @return [CrashReport] при успехе; `null`, если файл не прочитан или не разобран.
     */
    fun readFromFile(file: File): CrashReport? {
        Logger.v("MA_CRASHES", "Read from file:${file.name} begin")
        val data = CrashReportFiles.readFile(file)
        Logger.d("MA_CRASHES", "Read from file complete, data:$data")
        // A null from CrashReportFiles.readFile skips parsing and returns null.
        return data?.let { parseRawCrash(it, file.name) }
    }

    // Отделяет блок ключ-значение от стектрейса и собирает из них отчёт.
    private fun parseRawCrash(data: String, filename: String): CrashReport? = runCatching {
        // findUrl picks out the key-value block; the stack trace is the text after its first
        // occurrence, and a null block leaves the stack trace null.
        val kv = findUrl(data)
        val stacktrace = kv?.let { data.substringAfter(it) }
        Logger.v("MA_CRASHES", "Parse raw begin key-val:$kv")
        Logger.v("MA_CRASHES", "Parse raw begin stacktrace:$stacktrace")
        // runCatching is inline, so this return exits parseRawCrash directly: a record with no
        // key-value block or nothing after it yields null without either log callback.
        if (stacktrace.isNullOrEmpty()) {
            return null
        }
        // Any exception from parseKeyValues or buildCrashReport is caught, logged by onFailure and
        // turned into null by getOrNull.
        buildCrashReport(filename, stacktrace, parseKeyValues(kv))
    }.onFailure {
        Logger.v("MA_CRASHES", "Parse data failed:$it")
    }.onSuccess {
        Logger.v("MA_CRASHES", "Parse data complete:$it")
    }.getOrNull()

    private fun buildCrashReport(
        filename: String,
        stacktrace: String,
        map: Map<String, String>,
    ): CrashReport = CrashReport(
        type = CrashReport.CrashType.CRASH,
        timestamp = map["ma_cr_ts"]?.toLongOrNull(),
        processId = map["ma_cr_prcid"]?.toIntOrNull() ?: -1,
        sessionId = map["ma_cr_sid"],
        deviceSessionCount = runCatching { map["ma_cr_dev_sc"]?.toInt() }.getOrNull(),
        clientId = map["ma_cr_clnt_id"]?.takeIf { it.isNotEmpty() },
        clientVersion = map["ma_cr_clnv"]?.takeIf { it.isNotEmpty() },
        clientPackageSuffix = map["ma_cr_clnpckg"]?.takeIf { it.isNotEmpty() },
        osName = map["ma_cr_osnm"]?.takeIf { it.isNotEmpty() },
        osVersion = map["ma_cr_osvrs"]?.takeIf { it.isNotEmpty() },
        deviceModel = map["ma_cr_dmdl"]?.takeIf { it.isNotEmpty() },
        deviceBrand = map["ma_cr_dbrd"]?.takeIf { it.isNotEmpty() },
        deviceProductName = map["ma_c_dprnm"]?.takeIf { it.isNotEmpty() },
        deviceManufacturer = map["ma_cr_dmnf"]?.takeIf { it.isNotEmpty() },
        deviceIndustrialName = map["ma_cr_dindsnm"]?.takeIf { it.isNotEmpty() },
        deviceFirmware = map["ma_cr_dfrmw"]?.takeIf { it.isNotEmpty() },
        deviceScreenResolution = map["ma_cr_dsr"]?.takeIf { it.isNotEmpty() },
        deviceScreenDpi = map["ma_cr_dsdpi"]?.takeIf { it.isNotEmpty() },
        applicationId = map["ma_cr_appid"]?.takeIf { it.isNotEmpty() },
        appBuildNumber = map["ma_cr_appbldnmb"]?.takeIf { it.isNotEmpty() },
        appVersionName = map["ma_cr_appvnm"]?.takeIf { it.isNotEmpty() },
        appPackageName = map["ma_cr_apppcknm"]?.takeIf { it.isNotEmpty() },
        isEmulator = map["ma_cr_pemul"]?.toBoolean(),
        isDebug = map["ma_cr_pdebug"]?.toBoolean(),
        installationId = map["ma_cr_inst_id"]?.takeIf { it.isNotEmpty() },
        launchId = runCatching { map["ma_cr_lnch_id"]?.toLong() }.getOrNull(),
        mfid = map["ma_cr_mfid"]?.takeIf { it.isNotEmpty() },
        obfuscationState = map["ma_obfuscation"]?.takeIf { it.isNotEmpty() },
        rawData = stacktrace,
        fileName = filename,
    )
}
