// Stand-in for Glide's DiskCacheStrategy (no served package has these names).
package com.teltavel.plugin.floating;

public enum DiskCacheStrategy {
    ALL, NONE, DATA, RESOURCE, AUTOMATIC
}
