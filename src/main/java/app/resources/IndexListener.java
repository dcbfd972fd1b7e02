/*
 * Callback contract that receives a single int index through onIndex.
 */
package app.resources;

public interface IndexListener {
    void onIndex(int index);
}
