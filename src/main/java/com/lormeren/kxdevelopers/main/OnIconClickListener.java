/*
 * Callback that MainMenuAdapter calls when a row is tapped, passing the row's position and its
 * menu label.
 */
package com.lormeren.kxdevelopers.main;

public interface OnIconClickListener {
    void onIconClick(int position, String menuItem);
}
