// Stand-in for androidx.mediarouter (not served here): the control categories a caller asks for.
package androidx.mediarouter.media;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MediaRouteSelector {
    final List<String> categories;

    private MediaRouteSelector(List<String> categories) {
        this.categories = Collections.unmodifiableList(categories);
    }

    public static final class Builder {
        private final List<String> categories = new ArrayList<>();

        /**
         * A null category is accepted here, while the androidx builder throws
         * IllegalArgumentException.
         */
        public Builder addControlCategory(String category) {
            if (!categories.contains(category)) {
                categories.add(category);
            }
            return this;
        }

        public MediaRouteSelector build() {
            return new MediaRouteSelector(new ArrayList<>(categories));
        }
    }
}
