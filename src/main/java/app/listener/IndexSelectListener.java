/*
 * Callback interface with one method that receives a selected index as an int.
 */
package app.listener;

public interface IndexSelectListener {
    void onIndexSelected(int selectIndex);
}
