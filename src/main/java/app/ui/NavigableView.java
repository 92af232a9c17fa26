/*
 * Views that navigate through Navigator's three operations, unchanged.
 */
package app.ui;

public interface NavigableView extends Navigator {
}
