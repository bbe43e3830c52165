// Stand-in for androidx.fragment (not served here): a fragment shown as a dialog; showing it adds it
// to the manager under its tag.
package androidx.fragment.app;

public class DialogFragment {
    public void show(FragmentManager manager, String tag) {
        manager.fragments.put(tag, this);
    }
}
