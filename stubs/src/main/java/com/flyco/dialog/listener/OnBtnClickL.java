// Replacement for FlycoDialog's OnBtnClickL: a press on one dialog button.
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
