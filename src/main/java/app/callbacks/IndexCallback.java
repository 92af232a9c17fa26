/*
 * Listener with five hooks that pass an index range, a single index, index-and-text pairs, or a
 * count.
 */
package app.callbacks;

public interface IndexCallback {
    public void acceptRange(int start,int end);
    public void onIndexText(int index,String text);
    public void onIndex(int index);
    public void acceptIndexText(int index,String text);
    public void onCount(int count);
}
