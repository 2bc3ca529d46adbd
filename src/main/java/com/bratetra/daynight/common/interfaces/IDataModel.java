/*
 * Indexed data source read by CommonAdapter: count, item by position, emptiness.
 */
package com.bratetra.daynight.common.interfaces;

public interface IDataModel {
    public int getCount();

    public Object getBean(int position);

    public boolean isEmpty();
}
