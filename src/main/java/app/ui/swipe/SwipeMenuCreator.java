/*
 * Callback that fills a SwipeContext with the menu items for a swipe list row.
 */
package app.ui.swipe;

public interface SwipeMenuCreator {
    void createMenu(SwipeContext swipeContext);
}
