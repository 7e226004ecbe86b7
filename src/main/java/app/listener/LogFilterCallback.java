/*
 * Callback interface with one method that receives a text string and an int.
 */
package app.listener;

public interface LogFilterCallback {
    void onLogFilterDone(String text, int which);
}
