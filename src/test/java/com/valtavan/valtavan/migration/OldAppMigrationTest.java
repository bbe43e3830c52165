/*
 * Checks the one-time migration of the older app's data. App.start loads a page, and the test
 * calls that page's "JW" JavaScript interface as the page itself would. OldAppMigrationPlugin then
 * reports whether migration finished and returns what each store sent.
 */
package com.valtavan.valtavan.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.valtavan.valtavan.App;
import com.valtavan.valtavan.ShadowPageWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OldAppMigrationTest {
    private static String call(App app, String command) throws Exception {
        return app.command(command).get(0);
    }

    @Test
    public void firstStartMigratesTheOldDataOnce() throws Exception {
        App app = App.start();
        assertEquals("http://localhost", shadowOf(ShadowPageWebView.PAGES.get("JW")).getLastLoadedUrl());
        app.command("page JW setFBData {\"refreshToken\":\"rt-1\"}");
        app.command("page JW setJWData {\"jwId\":\"jw-7\",\"webLocale\":\"fi\"}");
        assertEquals("resolve true", call(app, "OldAppMigrationPlugin.waitForMigration []"));
        // The Firebase data is kept as the JSON text it was given, so it comes back as an escaped
        // string inside fbData.
        assertEquals("resolve {\"fbData\":\"{\\\"refreshToken\\\":\\\"rt-1\\\"}\"}", call(app, "OldAppMigrationPlugin.getFirebaseData []"));
        assertEquals("resolve {\"jwData\":\"{\\\"jwId\\\":\\\"jw-7\\\",\\\"webLocale\\\":\\\"fi\\\"}\"}", call(app, "OldAppMigrationPlugin.getJWData []"));

        // a later start does not load the migration page again
        App.start();
        assertNull(ShadowPageWebView.PAGES.get("JW"));
    }

    @Test
    public void migrationEndsOnlyWhenBothStoresHaveReported() throws Exception {
        App app = App.start();
        app.command("page JW setFBError no token");
        // the JW store has not reported: the wait times out
        assertEquals("resolve false", call(app, "OldAppMigrationPlugin.waitForMigration []"));
        app.command("page JW setJWError could not access JW data");
        // Even after both stores have reported errors, the wait still resolves false, and fbData
        // is null.
        assertEquals("resolve false", call(app, "OldAppMigrationPlugin.waitForMigration []"));
        assertEquals("resolve {\"fbData\":null}", call(app, "OldAppMigrationPlugin.getFirebaseData []"));
    }
}
