package com.bralerix.plugin.request.model;

/**
 * One theme in a list: its package on the store, its preview image, and its place in the data it
 * was read from (mOriginPosition). key marks special rows, such as the active preview.
 */
public class Item {
    /**
     * Null for the themes DataCenter reads.
     */
    public String key;
    public String pkgName;
    public String image;
    /**
     * Stays 0 on items made elsewhere, such as the active preview.
     */
    public int mOriginPosition;
}
