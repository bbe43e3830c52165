// Stand-in for androidx.media3 (not served here): the groups of tracks that a player has, with which are selected.
package androidx.media3.common;

import java.util.Arrays;
import java.util.List;

public final class Tracks {
    private final List<Group> groups;

    public Tracks(Group... groups) {
        this.groups = Arrays.asList(groups);
    }

    public List<Group> getGroups() {
        return groups;
    }

    public static final class Group {
        public final int length;
        private final int type;
        private final Format[] formats;
        private final boolean[] selected;

        public Group(int type, Format[] formats, boolean[] selected) {
            this.type = type;
            this.formats = formats;
            this.selected = selected;
            // Nothing checks that selected has one entry per format, unlike Media3, which rejects
            // mismatched lengths.
            this.length = formats.length;
        }

        public int getType() {
            return type;
        }

        public boolean isSelected() {
            for (boolean trackSelected : selected) {
                if (trackSelected) {
                    return true;
                }
            }
            return false;
        }

        public boolean isTrackSelected(int trackIndex) {
            return selected[trackIndex];
        }

        public Format getTrackFormat(int trackIndex) {
            return formats[trackIndex];
        }
    }
}
