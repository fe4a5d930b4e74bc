package com.pelvarel.ui;

/**
 * A screen (or service) that loads data and shows results.
 */
public interface IScreen {

    /**
     * Hands a finished request's outcome to the screen.
     */
    void updateUi(boolean success, int requestCode, Object data);

    /**
     * Reports an event (a click, a selection) identified by id.
     */
    void onEvent(int id, Object data);

    /**
     * Starts loading the data for requestCode.
     */
    void getData(int requestCode);
}
