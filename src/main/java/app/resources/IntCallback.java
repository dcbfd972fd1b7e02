/*
 * Callback contract that delivers one int value through onValue.
 */
package app.resources;

public interface IntCallback {
    void onValue(int value);
}
