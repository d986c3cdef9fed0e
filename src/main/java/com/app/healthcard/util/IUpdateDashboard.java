package com.app.healthcard.util;

/**
 * Implemented by the screen that hosts the dashboard pages (MainActivity); a page takes its host as one.
 */
public interface IUpdateDashboard {
}
