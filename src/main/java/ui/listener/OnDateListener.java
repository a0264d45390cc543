/*
 * Callback that receives one selected Date through onDateSelected.
 */
package ui.listener;

import java.util.Date;

public interface OnDateListener {
    void onDateSelected(Date date);
}
