package com.app.healthcard.util;

import com.app.healthcard.bean.FormInput;

/**
 * Told when Add or View is tapped on a row of the patient's form list.
 */
public interface IFormInput {

    void addFormInput(FormInput formInput);

    void viewFormInput(FormInput formInput);
}
