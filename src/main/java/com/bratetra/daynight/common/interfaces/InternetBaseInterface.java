/*
 * Declares get, post, parameter and run steps, with no arguments or results.
 */
package com.bratetra.daynight.common.interfaces;

public interface InternetBaseInterface {

    public void getData();

    public void postData();

    public void setParam();

    public void runAction();

}
