/*
 * Single-method callback interface that takes no arguments and returns nothing.
 */
package com.solvatia.aoa_sdk.api;

public interface CloseListener
{
    void onClose();
}
