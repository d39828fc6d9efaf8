/*
 * Forwards each view click to the held fragment's onChildClick hook.
 */
package cn.dradanor.view.fragment.base;

import android.view.View;

class FragmentClickListener implements View.OnClickListener {
    BaseFragment fragment;

    @Override
    public void onClick(View v) {
        fragment.onChildClick();
    }
}
