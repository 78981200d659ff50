package com.sky.ethrenetandwifisettting.utils;

/**
 * dug log maun func
 */
public class EthernetLogprint {
    /**
     * Empty body, so calling it has no effect.
     */
    public void ethernetLogPrint() {
    }
}
