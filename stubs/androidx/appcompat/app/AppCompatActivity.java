// Stand-in for androidx.appcompat (not served here). No support action bar is ever installed.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    public ActionBar getSupportActionBar() {
        return null;
    }
}
