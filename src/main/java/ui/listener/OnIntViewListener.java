/*
 * Click callback that carries three ints, named id, type and data, plus the View.
 */
package ui.listener;

import android.view.View;

public interface OnIntViewListener {
    void onItemClick(int id, int type, int data, View v);
}
