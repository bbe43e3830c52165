/*
 * A React view that is also a node in the focus tree a Navigator moves through. It joins the
 * navigator of its enclosing ScreenImpl when its window becomes visible and leaves when hidden,
 * and add places it under the deepest node whose view contains it. Flags set once by setOpts drive
 * navigation: isSelected marks the current chain, and isDefault marks the child a descent picks.
 * Index and orientation allow stepping between siblings by index instead of searching by screen
 * position, and exit gives the level that Navigator.exit uses. Selection changes reach JS as
 * onFocus and onBlur.
 */
package com.valtavan.valtavan.focus;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.facebook.react.views.view.ReactViewGroup;
import com.valtavan.valtavan.screen.ScreenImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SelectableViewGroup extends ReactViewGroup implements Comparable<SelectableViewGroup> {

    public enum Orientation {
        BOTH,
        HORIZONTAL,
        VERTICAL
    }

    private boolean isSelected;
    private boolean isDefault;
    private boolean isInitialized;
    private boolean selectClosestChild;
    /**
     * Set while the node waits for a later sibling's removal to detach it; setIsSelected and
     * setOpts clear it.
     */
    private boolean removed;
    private String name;
    private int exit;
    private int index;

    private Orientation orientation;
    /**
     * Parent in the focus tree, which can differ from the Android view parent; null for the root
     * and for detached nodes.
     */
    SelectableViewGroup parent;
    private final List<SelectableViewGroup> children = new ArrayList<>();
    /**
     * True while the node is registered with the screen's navigator, so repeated visibility events
     * don't add or remove it twice.
     */
    private boolean wasAdded;

    static class RelativePosition {
        final Navigator.Direction direction;
        final double distance;

        private RelativePosition(Navigator.Direction direction, double distance) {
            this.direction = direction;
            this.distance = distance;
        }
    }

    /**
     * Picks the larger axis of the offset from cur to node, with ties going to the horizontal
     * axis, and adds the straight-line distance. For cur (100,100) and node (130,60) the offset is
     * (30,-40); the vertical part is larger and negative, so the result is UP at distance 50.
     */
    private static RelativePosition getRelativePosition(Point cur, Point node) {
        Point relative = new Point(node.x - cur.x, node.y - cur.y);
        Navigator.Direction direction;
        if (Math.abs(relative.x) - Math.abs(relative.y) >= 0) {
            if (relative.x < 0) {
                direction = Navigator.Direction.LEFT;
            } else {
                direction = Navigator.Direction.RIGHT;
            }
        } else {
            if (relative.y < 0) {
                direction = Navigator.Direction.UP;
            } else {
                direction = Navigator.Direction.DOWN;
            }
        }
        return new RelativePosition(direction, Math.sqrt(relative.x * relative.x + relative.y * relative.y));
    }

    /**
     * A child whose index equals topIndex wins outright. Otherwise the nearest child in the
     * direction wins, skipping children with no position or at the very same point; among equally
     * near children the first is kept. Returns null when no child qualifies.
     */
    private static SelectableViewGroup getClosest(List<SelectableViewGroup> children, Navigator.Direction direction, Point position, final int topIndex) {
        if (topIndex > -1) {
            for (int i = 0; i < children.size(); i++) {
                if (children.get(i).index != -1 && topIndex == children.get(i).index) {
                    return children.get(i);
                }
            }
        }
        SelectableViewGroup result = null;
        RelativePosition relativePosition = null;
        for (int i = 0; i < children.size(); i++) {
            final Point otherPosition = children.get(i).getPosition();
            if (otherPosition == null) {
                continue;
            }
            RelativePosition pos = getRelativePosition(position, otherPosition);
            if (pos.direction != direction || pos.distance == 0) {
                continue;
            }
            if (relativePosition == null || relativePosition.distance > pos.distance) {
                relativePosition = pos;
                result = children.get(i);
            }
        }
        return result;
    }

    /**
     * These defaults match the manager's values for unset opts. setWillNotDraw(false) makes
     * Android call onDraw, which it skips for view groups by default.
     */
    public SelectableViewGroup(Context context) {
        super(context);
        this.orientation = Orientation.BOTH;
        this.index = -1;
        this.setWillNotDraw(false);
    }

    /**
     * A HORIZONTAL node looks for siblings only to the left or right and a VERTICAL one only up or
     * down, so any other move passes to its parent.
     */
    private boolean isCorrectDirection(final Navigator.Direction direction) {
        switch (orientation) {
            case HORIZONTAL:
                return direction == Navigator.Direction.RIGHT || direction == Navigator.Direction.LEFT;
            case VERTICAL:
                return direction == Navigator.Direction.UP || direction == Navigator.Direction.DOWN;
            case BOTH:
            default:
                return true;
        }
    }

    /**
     * Checks the Android view hierarchy, not the focus tree; findViewById also matches this view
     * itself.
     */
    private boolean containsView(final SelectableViewGroup viewGroup) {
        return findViewById(viewGroup.getId()) != null;
    }

    /**
     * Follows the first selected child at each level and returns the deepest node of that chain,
     * or this when no child is selected.
     */
    final SelectableViewGroup findSelected() {
        SelectableViewGroup ret = this;
        for (int i = 0; i < children.size() && ret == this; i++) {
            final SelectableViewGroup child = children.get(i);
            if (child.isSelected) {
                ret = child.findSelected();
            }
        }
        return ret;
    }

    final List<SelectableViewGroup> getSiblings() {
        if (parent == null) {
            return Collections.emptyList();
        } else {
            // Copied so that removing this node doesn't change the parent's list.
            final List<SelectableViewGroup> children = new ArrayList<>(parent.getChildren());
            children.remove(this);
            return children;
        }
    }

    boolean isInIndex() {
        return index > -1 || (parent != null && parent.isInIndex());
    }

    /**
     * Throws if the new node's view isn't inside this view. Otherwise the node goes down to the
     * first child whose view contains it and is added at the deepest such level. If the new node
     * is selected, each node on the way down is selected too and fires onFocus.
     */
    final void add(final SelectableViewGroup viewGroup) throws Exception {
        if (!containsView(viewGroup)) {
            throw new Exception(String.format("Node: %s is not contained in %s",
                    viewGroup.toString(), this.toString()));
        } else if (viewGroup.getIsSelected()) {
            this.setIsSelected(true);
        }
        for (int i = 0; i < children.size(); i++) {
            final SelectableViewGroup child = children.get(i);
            if (child.containsView(viewGroup)) {
                child.add(viewGroup);
                return;
            }
        }
        viewGroup.parent = this;
        children.add(viewGroup);
        final int length = children.size();
        if (length == 1) {
            return;
        }
        // Indices are enforced only when the first child has one; a new child without an index is
        // then taken out again and rejected. Only the new last entry can be out of order: indices
        // 0 and 2 plus a new 1 give 0, 2, 1, and since 1 - 2 < 0 the list is sorted to 0, 1, 2.
        if (children.get(0).index == -1) {
            return;
        } else if (viewGroup.index == -1) {
            children.remove(length - 1);
            viewGroup.parent = null;
            throw new Exception(String.format("Node %s does not have index, but %s has",
                    viewGroup.toString(), children.get(0).toString()));
        } else if (children.get(length - 1).compareTo(children.get(length - 2)) < 0) {
            Collections.sort(children);
        }
    }

    final boolean containsChild(final SelectableViewGroup child) {
        if (this == child) {
            return true;
        }
        for (int i = 0; i < children.size(); i++) {
            if (children.get(i).containsChild(child)) {
                return true;
            }
        }
        return false;
    }

    final List<SelectableViewGroup> getChildren() {
        return children;
    }

    /**
     * The center of the view in window coordinates: a view at (40,100) that is 200 by 80 gives
     * (140,140). A top-left corner at (0,0) counts as no position and gives null.
     */
    public Point getPosition() {
        final int[] location = new int[2];
        getLocationInWindow(location);
        if (location[0] == 0 && location[1] == 0) {
            return null;
        }
        return new Point(location[0] + getWidth() / 2, location[1] + getHeight() / 2);
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    /**
     * Clears the removed mark even when the value doesn't change. Only a change sends an event,
     * and selecting also clears the default flag.
     */
    public void setIsSelected(final boolean value) {
        removed = false;
        final boolean change = value != isSelected;
        this.isSelected = value;
        if (!change) {
            return;
        }
        final String event;
        if (!this.isSelected) {
            event = "onBlur";
        } else {
            isDefault = false;
            event = "onFocus";
        }
        focusAction(event);
    }

    private void focusAction(String event) {
        ReactContext reactContext = ((ReactContext) this.getContext());
        reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                this.getId(),
                event,
                Arguments.createMap()
        );
    }

    public boolean getIsDefault() {
        return isDefault;
    }

    @SuppressWarnings("NullableProblems")
    public void setIsDefault(final Boolean isDefault) {
        if (parent != null && parent.selectClosestChild) {
            return;
        }
        this.isDefault = isDefault;
    }

    public void enter() {
        ReactContext reactContext = ((ReactContext) this.getContext());
        reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                this.getId(),
                "onPress",
                Arguments.createMap()
        );
    }

    /**
     * Returns null when the direction is off this node's orientation, when there are no siblings,
     * or when there is no position. An indexed node with a fixed orientation first tries the
     * sibling one index up for DOWN or RIGHT and one down for UP or LEFT, so index 3 moving LEFT
     * looks for 2. If no such sibling exists it falls back to the nearest sibling by position.
     */
    final SelectableViewGroup getClosestSibling(final Navigator.Direction direction) {
        if (!isCorrectDirection(direction)) {
            return null;
        }
        final List<SelectableViewGroup> siblings = this.getSiblings();
        if (siblings == null || siblings.size() == 0) {
            return null;
        }
        if (index > -1 && orientation != Orientation.BOTH) {
            int newIndex = index - 1;
            if (direction == Navigator.Direction.DOWN || direction == Navigator.Direction.RIGHT) {
                newIndex = index + 1;
            }
            for (int i = 0; i < siblings.size(); i++) {
                if (siblings.get(i).index == newIndex) {
                    return siblings.get(i);
                }
            }
        }
        final Point position = this.getPosition();
        if (position == null) {
            return null;
        }
        return getClosest(siblings, direction, position, -1);
    }

    /**
     * The nearest ScreenImpl among the Android view ancestors; its navigator holds the tree this
     * node joins.
     */
    private ScreenImpl getScreen() {
        ViewParent parent = getParent();
        while (parent != null) {
            if (parent instanceof ScreenImpl) {
                return (ScreenImpl) parent;
            }
            parent = parent.getParent();
        }
        return null;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        // Hiding unregisters the node and showing registers it, and wasAdded keeps each from
        // happening twice. A failed add is logged and leaves wasAdded false, so the next VISIBLE
        // event tries again.
        switch (visibility) {
            case View.GONE:
            case View.INVISIBLE:
                if (!wasAdded) {
                    return;
                }
                final ScreenImpl screen = getScreen();
                if (screen == null) {
                    return;
                }
                screen.navigator.remove(this);
                wasAdded = false;
                break;
            case View.VISIBLE:
                if (wasAdded) {
                    return;
                }
                try {
                    final ScreenImpl s = getScreen();
                    if (s == null) {
                        return;
                    }
                    s.navigator.add(this);
                    wasAdded = true;
                } catch (Exception e) {
                    Log.e("FOCUS", String.format("err adding selectable: %s", e.getMessage()));
                }
        }
    }

    /**
     * Selects this node and, recursively, every child flagged default, so several branches can end
     * up selected.
     */
    void selectDefaultChildren() {
        this.setIsSelected(true);
        for (int i = 0; i < children.size(); i++) {
            final SelectableViewGroup child = children.get(i);
            if (child.getIsDefault()) {
                child.selectDefaultChildren();
            }
        }
    }

    /**
     * Selects this node, then descends into the child that matches the index or lies nearest to
     * position when selectClosestChild is set, or otherwise into the first default child. Returns
     * the leaf it reaches, this when it has no children, or null when no child was chosen.
     */
    SelectableViewGroup selectChildren(Navigator.Direction direction, Point position, final int index) {
        this.setIsSelected(true);
        if (selectClosestChild) {
            SelectableViewGroup child = getClosest(children, direction, position, index);
            if (child != null) {
                return child.selectChildren(direction, position, index);
            }
        } else {
            for (int i = 0; i < children.size(); i++) {
                final SelectableViewGroup child = children.get(i);
                if (child.getIsDefault()) {
                    return child.selectChildren(direction, position, index);
                }
            }
        }
        return children.size() == 0 ? this : null;
    }

    public boolean getIsExit() {
        return exit > 0;
    }

    public Orientation getOrientation() {
        return orientation;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Only the first call takes effect. A node that starts selected sends onFocus and can't also
     * be default.
     */
    public void setOpts(final String name, final boolean isDefault, final boolean isSelected, final boolean selectClosestChild, final int index, final int exit, final Orientation orientation) {
        if (isInitialized) {
            return;
        }
        if (isSelected) {
            focusAction("onFocus");
        }
        this.name = name;
        this.isDefault = isSelected ? false : isDefault;
        this.isSelected = isSelected;
        this.exit = exit;
        this.index = index;
        this.orientation = orientation;
        this.selectClosestChild = selectClosestChild;
        isInitialized = true;
        removed = false;
        // Without an orientation or an index, getClosestSibling always searches by position.
        if (orientation == Orientation.BOTH || index == -1) {
            Log.w("FOCUS", "you can speed up " + this.toString() +
                    " by giving it an orientation and index");
        }
    }

    @Override
    public String toString() {
        // Name, id in hex, then flags: D default, S selected, E exit, C closest child, H or V
        // orientation, then /index. A default vertical node with index 2 gives something like
        // item:0x1f(DV/2).
        String str = String.format("%s:0x%x(", name, this.getId());
        if (isDefault) {
            str += 'D';
        }
        if (isSelected) {
            str += 'S';
        }
        if (getIsExit()) {
            str += 'E';
        }
        if (selectClosestChild) {
            str += 'C';
        }
        switch (orientation) {
            case HORIZONTAL:
                str += 'H';
                break;
            case VERTICAL:
                str += 'V';
                break;
        }
        if (index > -1) {
            str += String.format("/%d", index);
        }
        str += ')';
        return str;
    }

    @Override
    public int compareTo(final SelectableViewGroup another) {
        // Orders by ascending index, which the sort in add uses.
        return index - another.index;
    }

    /**
     * Dumps the subtree one node per line, with each level indented one more space.
     */
    public String toString(final String tabs) {
        final StringBuilder builder = new StringBuilder();
        builder.append('\n');
        builder.append(tabs);
        builder.append(toString());
        for (int i = 0; i < children.size(); i++) {
            builder.append(children.get(i).toString(tabs + ' '));
        }
        return builder.toString();
    }

    public int getExit() {
        return exit;
    }

    /**
     * A node with no index on itself or any ancestor can always be removed. Otherwise every
     * ancestor must be removable and no sibling may have a higher index, so an indexed list can
     * only be cut from its end.
     */
    boolean canRemove() {
        boolean canRemove = isInIndex();
        if (!canRemove) {
            return true;
        }
        canRemove = (parent == null || parent.canRemove());
        if (!canRemove) {
            return false;
        }
        final List<SelectableViewGroup> siblings = getSiblings();
        for (int i = siblings.size() - 1; i >= 0; i--) {
            if (siblings.get(i).index > index) {
                return false;
            }
        }
        return true;
    }

    /**
     * Leaves the node in the tree; clearing wasAdded lets the next VISIBLE event call the
     * navigator again.
     */
    public void setRemoved() {
        removed = true;
        wasAdded = false;
    }

    /**
     * Detaches this node together with the run of removed siblings just before it. With children
     * at indices 0, 1 and 2, hiding 1 only marks it removed because 2 follows it. Hiding 2 then
     * scans back, takes 1, stops at 0 and detaches both. It needs a parent; Navigator handles the
     * root separately.
     */
    public void remove() {
        final List<SelectableViewGroup> toRemove = new ArrayList<>();
        if (index > -1) {
            final List<SelectableViewGroup> siblings = getSiblings();
            for (int i = siblings.size() - 1; i >= 0; i--) {
                final SelectableViewGroup sibling = siblings.get(i);
                if (!sibling.removed) {
                    break;
                } else if (sibling.index < index) {
                    toRemove.add(sibling);
                }
            }
        }
        toRemove.add(this);
        parent.children.removeAll(toRemove);
        for (int i = 0; i < toRemove.size(); i++) {
            toRemove.get(i).parent = null;
            toRemove.get(i).wasAdded = false;
        }
    }
}
