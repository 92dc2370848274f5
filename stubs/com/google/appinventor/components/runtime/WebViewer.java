// Stand-in for the component runtime's WebViewer: a web view that loads its home page.
package com.google.appinventor.components.runtime;

import android.webkit.WebView;

public class WebViewer extends AndroidViewComponent {
    public WebViewer(ComponentContainer container) {
        super(container, new WebView(container.$form()));
    }

    public void HomeUrl(String url) {
        ((WebView) getView()).loadUrl(url);
    }
}
