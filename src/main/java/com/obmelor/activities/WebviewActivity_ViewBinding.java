/*
 * Binds WebviewActivity's webview field to the webview view, failing if the view is missing or is
 * not a WebView. unbind nulls the field, which loadPage's success callback checks before using it,
 * and throws if called a second time.
 */
package com.obmelor.activities;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelor.R;

public class WebviewActivity_ViewBinding implements Unbinder {
  public WebviewActivity target;

  public WebviewActivity_ViewBinding(WebviewActivity target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    WebviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
