package com.bralatec.themeskin.listener;

/**
 * Told how loading a skin file ends.
 */
public interface ILoaderListener {
    void onSuccess();

    void onFailed(String reason);
}
