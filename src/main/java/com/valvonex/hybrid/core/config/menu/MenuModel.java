/*
 * Gson and Serializable model of a menu, made of a list of items that each carry one menu resource
 * ID. Gson maps the JSON key "models" to menuItems and "menuId" to each item's menuId.
 */
package com.valvonex.hybrid.core.config.menu;

import android.support.annotation.MenuRes;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MenuModel implements Serializable {
    private static final long serialVersionUID = 2482613612817460025L;

    /**
     * Gson leaves this null when the JSON has no "models" key, so getMenuItems can return null as
     * well as an empty list.
     */
    @SerializedName(value = "models")
    private List<MenuItemModel> menuItems;

    public List<MenuItemModel> getMenuItems() {
        return menuItems;
    }

    public void setMenuItems(List<MenuItemModel> menuItems) {
        this.menuItems = menuItems;
    }

    public static class MenuItemModel implements Serializable {
        private static final long serialVersionUID = -3083053939648959169L;
        /**
         * Holds a menu resource ID. A missing "menuId" key leaves 0, which is not a valid resource
         * ID.
         */
        @SerializedName(value = "menuId")
        @MenuRes
        private int menuId;

        @MenuRes
        public int getMenuId() {
            return menuId;
        }

        public void setMenuId(@MenuRes int menuId) {
            this.menuId = menuId;
        }
    }
}
