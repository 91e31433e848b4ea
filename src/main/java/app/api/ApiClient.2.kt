// The rest of app.api.ApiClient, kept out of the build: the OkHttp engine set-up that
// app/db/DispatchFunction's case 13 holds, and two endpoints whose classes (app.endpoint.ClientEndpoint,
// messaging.scope.ViewModelScope's kind 19) are not in the build yet. Join these back into ApiClient.kt
// once their types compile.
package app.api

import app.db.DispatchFunction
import app.endpoint.ClientEndpoint
import messaging.scope.ViewModelScope
import io.ktor.client.HttpClient

class ApiClient {
	val httpClient = HttpClient(fh.d_2.j) {
		engine(DispatchFunction(13))
	}

	val sessionRequest = ClientEndpoint(httpClient, 19)
	val cacheStore = ViewModelScope(httpClient, 19)
}
