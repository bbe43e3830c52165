package com.valtavan.valtavan.migration;

import static org.junit.Assert.assertEquals;

import android.webkit.WebView;

import com.valtavan.valtavan.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = OldAppMigrationTest.LoadRecordingWebView.class)
public class OldAppMigrationTest {
    /** Records the pages that WebViews load. */
    @Implements(WebView.class)
    public static class LoadRecordingWebView extends ShadowWebView {
        static final List<String> LOADED = new ArrayList<>();

        @Implementation
        @Override
        protected void loadUrl(String url) {
            super.loadUrl(url);
            LOADED.add(url);
        }
    }

    @Before
    public void setUp() {
        LoadRecordingWebView.LOADED.clear();
    }

    private static String call(App app, String command) throws Exception {
        return app.command(command).get(0);
    }

    @Test
    public void firstStartMigratesTheOldDataOnce() throws Exception {
        App app = App.start();
        assertEquals(Arrays.asList("http://localhost"), LoadRecordingWebView.LOADED);
        app.command("page setFBData {\"refreshToken\":\"rt-1\"}");
        app.command("page setJWData {\"jwId\":\"jw-7\",\"webLocale\":\"fi\"}");
        assertEquals("resolve true", call(app, "OldAppMigrationPlugin.waitForMigration []"));
        assertEquals("resolve {\"fbData\":\"{\\\"refreshToken\\\":\\\"rt-1\\\"}\"}", call(app, "OldAppMigrationPlugin.getFirebaseData []"));
        assertEquals("resolve {\"jwData\":\"{\\\"jwId\\\":\\\"jw-7\\\",\\\"webLocale\\\":\\\"fi\\\"}\"}", call(app, "OldAppMigrationPlugin.getJWData []"));

        App.start();
        assertEquals(Arrays.asList("http://localhost"), LoadRecordingWebView.LOADED);
    }

    @Test
    public void migrationEndsOnlyWhenBothStoresHaveReported() throws Exception {
        App app = App.start();
        app.command("page setFBError no token");
        // the JW store has not reported: the wait times out
        assertEquals("resolve false", call(app, "OldAppMigrationPlugin.waitForMigration []"));
        app.command("page setJWError could not access JW data");
        assertEquals("resolve false", call(app, "OldAppMigrationPlugin.waitForMigration []"));
        assertEquals("resolve {\"fbData\":null}", call(app, "OldAppMigrationPlugin.getFirebaseData []"));
    }
}
