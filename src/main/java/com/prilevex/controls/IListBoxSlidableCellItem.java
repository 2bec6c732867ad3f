/*
 * Exposes an item's sliding offset together with its minimum and maximum bounds.
 */
package com.prilevex.controls;

public interface IListBoxSlidableCellItem
{
    int getSlidingOffset();
    void setSlidingOffset(int slidingOffset);
    int getMinSlidingOffset();
    int getMaxSlidingOffset();
}
