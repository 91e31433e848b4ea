/*
 * No-argument action on a WebView chosen by kind: kind 1 posts a PostTask built with 9 to the
 * view, and every other kind reloads the page; each path returns dj.c_2.a.
 */
package pages.easterEgg;

import android.view.View;
import android.webkit.WebView;

import app.capture.tasks.PostTask;

public final class WebViewAction implements sj.a_2 {
   public final int kind;
   public final WebView webView;

   public WebViewAction(WebView webView, int kind) {
      this.kind = kind;
      this.webView = webView;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0:
         this.webView.reload();
         break;
      case 1:
         View view = this.webView;
         // Only this path checks for null, doing nothing without a WebView; View.post queues the
         // task to run later on the view's thread instead of running it now.
         if (view != null) {
            view.post(new PostTask(view, 9));
         }
         return dj.c_2.a;
      case 2:
         this.webView.reload();
         break;
      default:
         this.webView.reload();
         break;
      }
      return dj.c_2.a;
   }
}
