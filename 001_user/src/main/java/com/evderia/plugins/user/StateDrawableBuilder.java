/*
 * Setters only store the reference and return the builder, so they can be chained in any order
 * before build. A drawable left unset, or set to null, simply leaves its state out of the result.
 */
package com.evderia.plugins.user;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Builds a StateListDrawable from one drawable per state. Disabled comes first, then pressed and
 * focused, and the normal drawable is the fallback for every other state.
 */
public class StateDrawableBuilder {
    private Drawable disabledDrawable;
    private Drawable normalDrawable;
    private Drawable pressedDrawable;
    private Drawable focusDrawable;

    public StateDrawableBuilder setDisabledDrawable(Drawable drawable) {
        disabledDrawable = drawable;
        return this;
    }

    public StateDrawableBuilder setNormalDrawable(Drawable drawable) {
        normalDrawable = drawable;
        return this;
    }

    public StateDrawableBuilder setPressedDrawable(Drawable drawable) {
        pressedDrawable = drawable;
        return this;
    }

    public StateDrawableBuilder setFocusDrawable(Drawable drawable) {
        focusDrawable = drawable;
        return this;
    }

    /**
     * StateListDrawable uses the first entry whose state set matches, so the order of adding sets
     * priority: a view that is both disabled and pressed shows the disabled drawable. The empty
     * state set matches every state, so it has to stay last or it would hide the entries after it.
     * With nothing set, the result has no states.
     */
    public StateListDrawable build() {
        StateListDrawable states = new StateListDrawable();
        if (disabledDrawable != null) {
            states.addState(new int[]{-android.R.attr.state_enabled}, disabledDrawable);
        }
        if (pressedDrawable != null) {
            states.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        }
        if (focusDrawable != null) {
            states.addState(new int[]{android.R.attr.state_focused}, focusDrawable);
        }
        if (normalDrawable != null) {
            states.addState(new int[]{}, normalDrawable);
        }
        return states;
    }
}
