// Stand-in for androidx.fragment (not served here): the fragments an activity holds, by tag.
package androidx.fragment.app;

import java.util.LinkedHashMap;
import java.util.Map;

public class FragmentManager {
    final Map<String, DialogFragment> fragments = new LinkedHashMap<>();
}
