// Stand-in for Glide's GlideUrl, the model type of URL loads (no served package has these names).
package com.teltavel.plugin.floating;

public class GlideUrlModel {
}
