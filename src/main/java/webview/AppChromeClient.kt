package webview

import android.net.Uri
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebChromeClient.FileChooserParams
import android.webkit.WebView

class AppChromeClient: WebChromeClient(){
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    val fileChooserHandler = ::selectFiles

    override fun onPermissionRequest(request: PermissionRequest) {
        request.grant(request.resources)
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
