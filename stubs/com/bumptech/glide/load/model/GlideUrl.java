// Stand-in for Glide's GlideUrl, the model type of URL loads (Glide's own library does not run
// here).
package com.bumptech.glide.load.model;

public class GlideUrl {
}
