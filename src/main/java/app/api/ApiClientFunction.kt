package app.api

import handlers.BaseApiService

/**
 * The server address for one of ApiClient's endpoint groups (kind picks the group). All groups live
 * on one server: its address is the app.baseUrl setting, which BaseApiService reads first; there is
 * no address of a group's own, so this gives that setting.
 */
class ApiClientFunction(val client: ApiClient, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = System.getProperty(BaseApiService.BASE_URL_SETTING)
}
