package app.responses

import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess

/** The failure an answer stands for: none for a success, else the answer's status as an exception. */
fun HttpResponse.failure(): Throwable? =
    if (status.isSuccess()) null else ResponseException(this, status.description)
