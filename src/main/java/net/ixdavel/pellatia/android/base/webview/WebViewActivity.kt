/*
 * Shows a web page in a WebView under a toolbar, reading the URL and title from intent extras that
 * the companion's show functions set. onCreate builds the view and enables JavaScript; onResume
 * loads the page and sets the title, so every return to the activity reloads it.
 */
package net.ixdavel.pellatia.android.base.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import net.ixdavel.pellatia.core.common.databinding.ActivityWebViewBinding

class WebViewActivity : AppCompatActivity() {

    private lateinit var binding: ActivityWebViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.webView.settings.javaScriptEnabled = true
        binding.toolbar.setNavigationOnClickListener { finish() }
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        binding.webView.webViewClient = WebViewClient()
    }

    override fun onResume() {
        super.onResume()

        intent?.let { intent ->
            val url = intent.extras?.getString(URL)
            url?.also {
                binding.webView.loadUrl(it)
            }

            // Without a title extra the URL is shown, and without either a fixed text.
            val title = intent.extras?.getString(TITLE) ?: url ?: "no title"
            binding.toolbar.title = title
        }
    }

    companion object {

        private const val URL = "url"
        private const val TITLE = "title"

        fun show(context: Context, title: String?, url: String) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(URL, url)
            intent.putExtra(TITLE, title)
            ContextCompat.startActivity(context, intent, null)
        }

        /**
         * Resolves resource ids to strings; a null title id gives a null title, so the URL is
         * shown instead.
         */
        fun show(context: Context, title: Int?, url: Int) {
            show(context, title?.let { context.getString(it) }, context.getString(url))
        }
    }
}
