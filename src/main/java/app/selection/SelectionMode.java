/*
 * Two choices for how many entries a selection may hold.
 */
package app.selection;

public enum SelectionMode {
    Single, Multiple
}
