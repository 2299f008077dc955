// Stand-in for Glide's RequestOptions: the concrete options class (no served package has these
// names).
package com.teltavel.plugin.floating;

public class BaseRequestOptions extends RequestOptionsApi<BaseRequestOptions> {
}
