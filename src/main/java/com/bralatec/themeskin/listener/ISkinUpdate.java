package com.bralatec.themeskin.listener;

/**
 * Told when the skin changes, so that it can apply the new one.
 */
public interface ISkinUpdate {
    void onThemeUpdate();
}
