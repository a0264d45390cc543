/*
 * Callback that receives a selected Date together with the View involved.
 */
package ui.listener;

import android.view.View;

import java.util.Date;

public interface OnDateViewListener {
    void onDateViewSelected(Date date, View v);
}
