package webview

import android.net.Uri
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebChromeClient.FileChooserParams
import android.webkit.WebView
import handlers.BaseApiService

class AppChromeClient: WebChromeClient(){
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    val fileChooserHandler = ::selectFiles

    override fun onPermissionRequest(request: PermissionRequest) {
        // Only pages of the app's own server (the app.baseUrl setting: same scheme, host and port) get
        // what they ask for, such as the camera or microphone; any other origin is refused.
        val base = System.getProperty(BaseApiService.BASE_URL_SETTING)?.let(Uri::parse)
        val origin = request.origin
        if (base != null && origin != null && origin.scheme.equals(base.scheme, ignoreCase = true) &&
            origin.host.equals(base.host, ignoreCase = true) && origin.port == base.port
        ) request.grant(request.resources) else request.deny()
    }

    override fun onShowFileChooser(
        view: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>,
        params: FileChooserParams?
    ): Boolean {
        this.filePathCallback?.onReceiveValue(null)
        this.filePathCallback=filePathCallback
        fileChooserHandler(params){
            filePathCallback.onReceiveValue(it)
            this.filePathCallback = null
        }
        return true
    }
}
