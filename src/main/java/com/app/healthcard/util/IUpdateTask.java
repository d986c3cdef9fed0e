package com.app.healthcard.util;

/**
 * A page that its host refreshes, for example after a sync or when its tab is picked again.
 */
public interface IUpdateTask {

    void updateFragment();
}
