/*
 * Drives a WebView that shows a payment page: while each page loads, the view is hidden behind the
 * activity's loading dialog, and it is shown again when loading finishes. On each finished page
 * the URL is matched against the tenant's cancel and complete redirect URLs, and a match hides the
 * view and fires the matching PaymentCallback method. Link taps are taken over: mail and phone
 * links go to system apps, a payment-app scheme goes to an installed app or its store page, and
 * anything else is loaded in the same view.
 */
package app.payment.web;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obmelor.utils.ui.AbstractActivity;

/**
 * Watches the payment page and reports cancel or completion when the page lands on the matching
 * redirect URL from activity.getTenantConfig(); the check runs only once a page has finished loading.
 */
public class PaymentWebViewClient extends WebViewClient {
    public interface PaymentCallback {
        public void onComplete();
        public void onCancel();
    }
    public
    final
    PaymentCallback callback;
    public final AbstractActivity activity;

    public PaymentWebViewClient(AbstractActivity activity, PaymentCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.setVisibility(View.VISIBLE);
        activity.dismissLoadingDialog();
        // With a null callback the page still shows, but no redirect is matched. Cancel is tested
        // first, so a URL matching both redirects counts as a cancel.
        if(callback != null) {
            Log.d("theUrl", url);
            Log.d("PaymentCancelURL", activity.getTenantConfig().getPaymentCancelRedirectUrl());
            Log.d("PaymentCompleteURL", activity.getTenantConfig().getPaymentCompleteRedirectUrl());
            if(isRedirectTo(url, activity.getTenantConfig().getPaymentCancelRedirectUrl())) {
                view.setVisibility(View.GONE);
                callback.onCancel();
            } else if (isRedirectTo(url, activity.getTenantConfig().getPaymentCompleteRedirectUrl())) {
                view.setVisibility(View.GONE);
                callback.onComplete();
            }
        }
    }
    /**
     * Matches when url starts with redirectUrl and the match ends at a URL boundary: with redirect
     * "pay/done", the URLs "pay/done", "pay/done?id=7" and "pay/done/x" match, but "pay/doneX"
     * does not. A redirect ending in '/' matches any longer URL under it.
     */
    private static boolean isRedirectTo(String url, String redirectUrl) {
        if (!url.startsWith(redirectUrl)) {
            return false;
        }
        if (url.length() == redirectUrl.length() || redirectUrl.endsWith("/")) {
            return true;
        }
        char next = url.charAt(redirectUrl.length());
        return next == '/' || next == '?' || next == '#' || next == '&';
    }
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.showLoadingDialog("");
        // The view stays hidden until onPageFinished runs for this load.
        view.setVisibility(View.GONE);
    }
    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, WebResourceRequest request) {
        // Returning true means the WebView never loads a link on its own; each branch either hands
        // it to another app or loads it explicitly with loadUrl.
        final Uri uri = request.getUrl();
        if (uri.toString().startsWith("mailto:")) {
            Intent mail = new Intent(Intent.ACTION_SENDTO, uri);
            activity.startActivity(mail);
        }
        else if (uri.toString().startsWith("tel:")) {
            Intent call = new Intent(Intent.ACTION_DIAL, uri);
            activity.startActivity(call);
        }
        else if (uri.toString().startsWith("syberpayplus://")) {
            // Hand the link to the payment app if installed, otherwise open its store page
            String mobilePackage = "com.sybertechnology.syberapp.live.release";
            // The launch intent only tests whether the package is installed; if it is, the
            // original URI is sent as a view intent in a fresh task so the installed app can
            // handle it.
            Intent i = activity.getPackageManager().getLaunchIntentForPackage(mobilePackage);
            if (i == null) {
                i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mobilePackage));
            }
            else {
                i = new Intent(Intent.ACTION_VIEW, uri);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            activity.startActivity(i);
        }
        else {
            Log.d("handleUrls", "load");
            view.loadUrl(uri.toString());
        }
        return true;
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("mailto:")) {
            Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
            activity.startActivity(mail);
        }
        else if (url.startsWith("tel:")) {
            Intent call = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            activity.startActivity(call);
        }
        else {
            view.loadUrl(url);
        }
        return true;
    }
}
