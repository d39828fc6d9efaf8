// Stand-in for Kongzue Dialog's OnMenuItemClickListener: called with the chosen menu item's text and index.
package com.kongzue.dialog.interfaces;

public interface OnMenuItemClickListener {
    void onClick(String text, int index);
}
