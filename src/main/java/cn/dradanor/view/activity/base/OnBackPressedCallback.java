package cn.dradanor.view.activity.base;

/**
 * Lets a screen's view model take the back press before the screen does.
 */
public interface OnBackPressedCallback {
    /**
     * @return true when the press was handled and the screen must not go back
     */
    boolean handleOnBackPressed();
}
