// Stand-in for XUI's OnListItemListener: the item listener type a list adapter can be built with (no member is called).
package com.xuexiang.xui.adapter;

public interface OnListItemListener<T> {
}
