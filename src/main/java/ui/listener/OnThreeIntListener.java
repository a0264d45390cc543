/*
 * Callback that receives three int options together in one onChanged call.
 */
package ui.listener;

public interface OnThreeIntListener {
    void onChanged(int option1, int option2, int option3);
}
