// Stand-in for androidx.appcompat (not served here).
package androidx.appcompat.app;

public abstract class ActionBar {
    public abstract void hide();
}
