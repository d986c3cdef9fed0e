package com.app.healthcard.util;

import com.app.healthcard.bean.HelpDataModel;

/**
 * Told when a row of the help list is tapped.
 */
public interface IRowItemClick {

    void iRowItemClick(HelpDataModel helpDataModel);
}
