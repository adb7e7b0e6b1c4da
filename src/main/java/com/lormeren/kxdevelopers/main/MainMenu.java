/*
 * Holds one main-menu entry: its label and the drawable resource id shown as its icon.
 */
package com.lormeren.kxdevelopers.main;

public class MainMenu {
    private String menuName;
    private int imageDrawable;

    public MainMenu(String menuName, int imageDrawable) {
        this.menuName = menuName;
        this.imageDrawable = imageDrawable;
    }

    public String getMenuName() {
        return menuName;
    }

    public int getImageDrawable() {
        return imageDrawable;
    }
}
