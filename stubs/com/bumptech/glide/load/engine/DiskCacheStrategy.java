// Stand-in for Glide's DiskCacheStrategy (Glide's own library does not run here).
package com.bumptech.glide.load.engine;

/**
 * Glide's is an abstract class with constants.
 */
public enum DiskCacheStrategy {
    ALL, NONE, DATA, RESOURCE, AUTOMATIC
}
