package com.qualenor.footballwarrior;

import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * Base of the engine screens that are not levels.
 */
public abstract class BaseExample extends BaseGameActivity {
}
