package com.obmelor.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obmelor.R;
import com.obmelor.models.ErrorResponseModel;
import com.obmelor.utils.ui.AbstractActivity;

import app.payment.web.PaymentWebViewClient;
import app.network.RetrofitApiProxy;
import app.network2.ApiCallback;
import app.common.MessageType;
import app.common.NetworkUtils;
import app.common.UiUtils;

public class WebviewActivity extends AbstractActivity {

    public Unbinder unbinder;
    /**
     * Eight hex digits in AARRGGBB order; loadPage drops the first two (alpha) to build a CSS
     * #RRGGBB value.
     */
    public String backgroundColor;
    public String textColor;
    public String pageKey;
    /**
     * Stays false when night mode is undefined, so the light colours are used.
     */
    public boolean darkTheme;


    @BindView(R.id.webview)
    public WebView webview;


    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        toolbarTitle.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);

        // activity is assigned in onCreate before setupToolbar runs, so the night mode check
        // happens on that path.
        if(activity != null) {
            switch (activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
                case Configuration.UI_MODE_NIGHT_YES:
                    darkTheme = true;
                    break;

                case Configuration.UI_MODE_NIGHT_NO:
                    darkTheme = false;
                    break;
            }
        }
    }

    public final void loadPage() {

        if (!NetworkUtils.isNetworkAvailable(activity)) {
            // Returns silently, with no loading dialog and no message.
            return;
        }

        showLoadingDialog("");
        RetrofitApiProxy.getInstance().commonWebViewLoadData(new ApiCallback<String>() {
            @Override
            public void onSuccess(String webViewDataModel) {

                dismissLoadingDialog();
                // A null webview means unbind has already run; the dialog is still dismissed
                // before returning.
                if (webview == null) {
                    return;
                }
                if (webViewDataModel != null) {

                    // Entity-escaped markup is turned back into tags; the paragraph-wrapped forms
                    // must be replaced first, or "<p>&lt;" would leave a stray "<p>".
                    String replaceData = webViewDataModel.replace("<p>&lt;", "<").replace("&gt;</p>", ">").replace("&lt;", "<").replace("&gt;", ">");
                    // For example, textColor "ff333333" becomes "#333333"; the page is forced
                    // right-to-left and justified.
                    String aboutToLoad = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><head><meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\" /><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\"/><style type=\"text/css\">" +
                            "body{margin: 20px 15px; font-size: 14px;" +
                            "color: #" + textColor.substring(2) + "; direction:rtl; text-align: justify; background: #" + backgroundColor.substring(2) + ";}" +
                            " tr:nth-child(even) {background-color: #f2f2f27d;} th, td { padding: 15px; font-size: 14px;} span {color: #3d3d3d}</style></head>" + replaceData;
                    // Logs the unescaped markup under the tag "response::".
                    Log.d("response::", replaceData);
                    // Loads the wrapped markup as UTF-8 text/html with no base URL.
                    webview.loadDataWithBaseURL(null, aboutToLoad, "text/html", "UTF-8", null);


                    webview.setWebViewClient(new PaymentWebViewClient(WebviewActivity.this, null));

                } else {
                    // A null body hides the WebView instead of showing an empty page.
                    webview.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(ErrorResponseModel errorResponseModel) {

                dismissLoadingDialog();
                if (errorResponseModel != null) {

                    // An error with no message hides the WebView; one with a message shows a
                    // snackbar and leaves the WebView visible.
                    if (TextUtils.isEmpty(errorResponseModel.getErrorMessage())) {
                        webview.setVisibility(View.GONE);
                    } else {
                        UiUtils.showSnackbar(activity, errorResponseModel.getErrorMessage(), MessageType.ERROR);
                    }
                }
            }
        }, pageKey, "customer");
    }

    public final void resolvePageKey() {

        // A missing extra defaults to 1, which means about-us. Types 1 to 4 are customer pages and
        // 11 to 14 are agent pages; 1/11 and 2/12 share the same keys.
        int webViewType = getIntent().getIntExtra("WEB_VIEW_TYPE", 1);
        switch (webViewType) {
            case 1:
                toolbarTitle.setText(getString(R.string.about_us));
                pageKey = "about-us";
                break;

            case 4:
                toolbarTitle.setText(getString(R.string.tnc));
                pageKey = "customer-terms-and-conditions";
                break;

            case 3:
                toolbarTitle.setText(getString(R.string.privacy_policy));
                pageKey = "customer-privacy-policy";
                break;

            case 2:
                toolbarTitle.setText(getString(R.string.copyright));
                pageKey = "copyrights";
                break;

            case 11:
                toolbarTitle.setText(getString(R.string.about_us));
                pageKey = "about-us";
                break;

            case 14:
                toolbarTitle.setText(getString(R.string.tnc));
                pageKey = "agent-terms-and-conditions";
                break;

            case 13:
                toolbarTitle.setText(getString(R.string.privacy_policy));
                pageKey = "agent-privacy-policy";
                break;

            case 12:
                toolbarTitle.setText(getString(R.string.copyright));
                pageKey = "copyrights";
                break;

            default:
                // Sets pageKey to "UNKNOWN" and leaves the toolbar title unchanged.
                pageKey = "UNKNOWN";
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        activity = this;
        unbinder = ButterKnife.bind(this);

        setupToolbar();
        resolvePageKey();
        initScreen();

        // The colours are computed after setupToolbar has set darkTheme. "%08x" prints the int as
        // unsigned hex, so an opaque colour such as -1 becomes "ffffffff".
        backgroundColor = String.format("%08x", this.darkTheme ? getResources().getColor(R.color.dark_theme_primary_color) : getResources().getColor(R.color.transparent_color));
        textColor = String.format("%08x", this.darkTheme ? getResources().getColor(R.color.white) : getResources().getColor(R.color.secondary_color));

        // Called last because it needs pageKey, textColor and backgroundColor to be set.
        loadPage();
    }

}
