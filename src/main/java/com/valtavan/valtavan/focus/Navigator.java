/*
 * Keeps the focus tree of one screen and moves the selection through it. Nodes join through add
 * and leave through remove, and the first node added becomes the root. Nodes with an exit level
 * are also kept in a separate list. The selection is the chain of selected nodes from the root
 * down, and getNext, enter and exit all start from its deepest node.
 */
package com.valtavan.valtavan.focus;

import android.graphics.Point;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class Navigator {
    private SelectableViewGroup root = null;
    /**
     * Nodes with a positive exit level, in the order they were added; exit scans this list for the
     * next level.
     */
    private List<SelectableViewGroup> exits = new ArrayList<SelectableViewGroup>();

    public enum Direction {
        UP,
        RIGHT,
        DOWN,
        LEFT
    }

    /**
     * Does nothing for a node that already has a parent. A node joins the exits list only after
     * root.add accepts it, because a failed add throws first.
     */
    final void add(SelectableViewGroup button) throws Exception {
        if (button.parent != null) {
            return;
        }
        if (root == null) {
            root = button;
        } else {
            root.add(button);
        }
        if (button.getIsExit()) {
            exits.add(button);
        }
    }

    /**
     * Returns true when the node is detached or was never in the tree. A node that can't be
     * detached yet is only marked removed, and an exit node stays in the exits list; a later
     * sibling's remove detaches it.
     */
    final boolean remove(SelectableViewGroup button) {
        if (!root.containsChild(button)) {
            return true;
        }
        boolean canRemove = button.canRemove();
        if (button.getIsExit() && canRemove) {
            exits.remove(button);
        }
        if (root == button) {
            root = null;
            return true;
        } else {
            if (canRemove) {
                button.remove();
            } else {
                button.setRemoved();
            }
            return canRemove || root == null;
        }
    }

    public boolean isEmpty() {
        return root == null;
    }

    public synchronized void getNext(final Direction direction) {
        SelectableViewGroup node = root.findSelected();
        findClosest(node, direction, node.getPosition(), node.getIndex());
    }

    /**
     * Climbs from node through its parents until one has a sibling in the direction, then descends
     * into that sibling, always measuring from the starting leaf's position and index. On the way
     * back each level deselects its node, and the levels below the one that moved are marked
     * default, so coming back reselects the same path. Running selectChildren again on the
     * returned leaf just returns it, because a leaf has no children.
     */
    private SelectableViewGroup findClosest(final SelectableViewGroup node, final Direction direction, final Point position, final int index) {
        SelectableViewGroup next = node.getClosestSibling(direction);
        if (next == null) {
            if (node.parent == null) {
                return null;
            }
            next = findClosest(node.parent, direction, position, index);
            if (next != null) {
                node.setIsDefault(true);
            }
        }
        if (next != null) {
            next = next.selectChildren(direction, position, index);
            if (next != null) {
                node.setIsSelected(false);
            }
        }
        return next;
    }

    public void enter() {
        root.findSelected().enter();
    }

    public boolean exit() {
        if (exits.size() == 0) {
            return false;
        }
        // Walks up from the selected leaf to the nearest node with an exit level. If there is
        // none, the highest exit level wins, with the first one added winning ties. Otherwise the
        // highest level below it wins: with exits at 1, 2 and 3 and focus inside the level 3 exit,
        // focus moves to level 2, and focus inside a level 1 exit returns false.
        SelectableViewGroup old = root.findSelected();
        int maxLevel = old.getExit();
        SelectableViewGroup current = old;
        while (maxLevel == 0) {
            if (current.parent == null) {
                break;
            }
            current = current.parent;
            maxLevel = current.getExit();
        }
        SelectableViewGroup node = null;
        if (maxLevel == 0) {
            for (int i = 0; i < exits.size(); i++) {
                SelectableViewGroup exit = exits.get(i);
                if (node == null) {
                    node = exit;
                } else if (node.getExit() < exit.getExit()) {
                    node = exit;
                }
            }

        } else {
            if (maxLevel == 1) {
                return false;
            }
            for (int i = 0; i < exits.size(); i++) {
                SelectableViewGroup exit = exits.get(i);
                if (exit.getExit() >= maxLevel) {
                    continue;
                }
                if (node == null) {
                    node = exit;
                } else if (exit.getExit() > node.getExit()) {
                    node = exit;
                }
            }
        }
        if (old == node || node == null) {
            return false;
        }

        // Clears the whole selected chain, then selects the path from the root down to the chosen
        // exit; a failure is only logged and still returns true.
        try {
            unselect(root);
            select(root, node);
        } catch (Exception e) {
            Log.e("FOCUS", e.getMessage());

        }
        return true;
    }

    /**
     * Throws if node isn't selected. Marking each deselected node default lets a later descent
     * come back along the same path.
     */
    private void unselect(final SelectableViewGroup node) throws Exception {
        if (!node.getIsSelected()) {
            Exception e = new Exception(String.format("%s not selected", node));
            throw e;
        }
        node.setIsSelected(false);
        node.setIsDefault(true);
        List<SelectableViewGroup> children = node.getChildren();
        for (int i = 0; i < children.size(); i++) {
            if (children.get(i).getIsSelected()) {
                unselect(children.get(i));
            }
        }
    }

    /**
     * Throws unless exit is node or lies under it. Selecting a node also clears its default flag,
     * and children off the path lose both flags.
     */
    private void select(SelectableViewGroup node, final SelectableViewGroup exit) throws Exception {

        if (!node.containsChild(exit)) {
            throw new Exception(String.format("%s does not contain %s", node, exit));
        }
        node.setIsSelected(true);
        if (node == exit) {
            exit.selectDefaultChildren();
            return;
        }
        List<SelectableViewGroup> children = node.getChildren();
        for (int i = 0; i < children.size(); i++) {
            if (children.get(i).containsChild(exit)) {
                select(children.get(i), exit);
            } else {
                children.get(i).setIsSelected(false);
                children.get(i).setIsDefault(false);
            }
        }
    }
}
