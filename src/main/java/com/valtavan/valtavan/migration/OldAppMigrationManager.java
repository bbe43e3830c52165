/*
 * Moves data left in the WebView's IndexedDB by an earlier web version of the app into this app.
 * It loads a local page in a WebView and serves it a script that reads the stored data and reports
 * back through OldAppMigrationJSInterface. migrateIfNeeded does nothing once the MIGRATION_KEY
 * preference is set. extractionDone sets that flag as soon as both sources have answered, even
 * with errors, and tears the WebView down on the UI thread.
 */
package com.valtavan.valtavan.migration;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.valtavan.valtavan.MainActivity;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class OldAppMigrationManager {

    /**
     * OldAppMigrationPlugin polls this same preference key to learn when extraction has finished.
     */
    public static final String MIGRATION_KEY = "JWNextMigrationDone";

    /**
     * The script reads the refresh token from the first record of the firebaseLocalStorage store,
     * and walks every record of the keyvaluepairs store, gathering chosen fields into one JSON
     * object; each branch reports through the JW bridge with either data or an error string.
     */
    private static final String MIGRATION_SCRIPT = "(function getData() { try { var fb = indexedDB.open('firebaseLocalStorageDb'); fb.onsuccess = function (event) { try { var db = event.target.result; var tx = db.transaction(['firebaseLocalStorage']); var os = tx.objectStore('firebaseLocalStorage'); var curRx = os.openCursor(); curRx.onsuccess = function (curEvent) { try { var cursor = curEvent.target.result; if (cursor) { JW.setFBData( JSON.stringify({ refreshToken: cursor.value.value.stsTokenManager.refreshToken, })); } else { JW.setFBError('no token'); } } catch (e) { JW.setFBError('err: ' + e); } }; } catch (e) { JW.setFBError('err: ' + e); } }; fb.onerror = function () { JW.setFBError('could not access firebase data') }; } catch (e) { JW.setFBError('err: ' + e); } try { var jw = indexedDB.open('jw'); jw.onsuccess = function (event) { try { var db = event.target.result; var tx = db.transaction(['keyvaluepairs']); var os = tx.objectStore('keyvaluepairs'); var curRx = os.openCursor(); var jwData = {}; curRx.onsuccess = function (curEvent) { try { var cursor = curEvent.target.result; if (cursor) { var d = cursor.value; if (d.jwId) { jwData.jwId = d.jwId; } if (d.jwLoginId) { jwData.jwLoginId = d.jwLoginId; } if (d.hideSeenDislikedTitles) { jwData.hideSeenDisliked = d.hideSeenDislikedTitles; } if (d.mobileSettings) { if (d.mobileSettings.useOptimizedImages) { jwData.useOptimizedImages = true; } if (d.mobileSettings.webLocale) { jwData.webLocale = d.mobileSettings.webLocale; } } if (d.settings) { if (d.settings.jw_consents) { jwData.jWConsents = d.settings.jw_consents; } if (d.settings.uc_consents) { jwData.uCConsents = d.settings.uc_consents; } } cursor.continue(); } else { JW.setJWData(JSON.stringify(jwData)); } } catch (e) { JW.setJWError('' + e); } }; } catch (e) { JW.setJWError('' + e); } }; jw.onerror = function () { JW.setJWError('could not access JW data') }; } catch (e) { JW.setJWError('' + e); } })();";

    private final MainActivity parentActivity;
    private final SharedPreferences sharedPref;
    /**
     * Read once at construction, so this instance never sees the flag that extractionDone writes
     * later.
     */
    private final boolean alreadyMigrated;
    private final OldAppMigrationJSInterface jsInterface;
    private WebView webView;

    public OldAppMigrationManager(MainActivity parentActivity) {
        this.parentActivity = parentActivity;
        this.sharedPref = parentActivity.getPreferences(Context.MODE_PRIVATE);
        this.alreadyMigrated = sharedPref.getBoolean(OldAppMigrationManager.MIGRATION_KEY, false);
        this.jsInterface = new OldAppMigrationJSInterface(this);
    }

    public void migrateIfNeeded() {
        if (alreadyMigrated) {
            return;
        }

        // Hides whichever kind of action bar the activity has, framework or support.
        if (this.parentActivity.getActionBar() != null) {
            this.parentActivity.getActionBar().hide();
        } else if (this.parentActivity.getSupportActionBar() != null) {
            this.parentActivity.getSupportActionBar().hide();
        }

        WebView wv = new WebView(this.parentActivity);
        this.webView = wv;
        // we don't need a web server for this, we intercept request and serve local content to
        // have the benefit of localStorage and indexedDB.
        wv.setWebViewClient(new WebViewClient() {

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Only this exact URL is answered, with an inline page whose head runs
                // MIGRATION_SCRIPT; returning null for any other request leaves it to the
                // WebView's normal loading.
                if ("http://localhost/".equals(request.getUrl().toString())) {
                    final String data = String.format("<html><head><script type=\"text/javascript\">%s</script></head><body></body></html>", OldAppMigrationManager.MIGRATION_SCRIPT);
                    final byte[] byteData = data.getBytes(StandardCharsets.UTF_8);
                    final Map<String, String> headers = new HashMap<>();
                    headers.put("Content-Type", "text/html");
                    // Content-Length is the byte length of the UTF-8 encoding, not the character
                    // count.
                    headers.put("Content-Length", String.valueOf(byteData.length));
                    final WebResourceResponse response = new WebResourceResponse("text/html", "UTF-8", 200, "OK", headers, new ByteArrayInputStream(byteData));
                    return response;
                }

                return null;
            }

            // Returning true blocks every navigation, keeping the WebView on the page, and the
            // origin, that the script runs in.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return true;
            }

        });
        wv.getSettings().setJavaScriptEnabled(true);
        // The bridge is registered under the name the script calls, before the page loads, so the
        // object exists when the script runs.
        wv.addJavascriptInterface(this.jsInterface, "JW");
        wv.loadUrl("http://localhost");
    }

    public OldAppMigrationJSInterface getData() {
        return this.jsInterface;
    }

    /**
     * Called from the JavaScript bridge thread; it writes the flag asynchronously with apply and
     * moves the WebView teardown to the UI thread, where the null check makes repeated calls
     * harmless.
     */
    void extractionDone() {
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(OldAppMigrationManager.MIGRATION_KEY, true);
        editor.apply();
        this.parentActivity.runOnUiThread(() -> {
            if (this.webView != null) {
                this.webView.removeJavascriptInterface("JW");
                this.webView.destroy();
                this.webView = null;
            }
        });
    }

}
