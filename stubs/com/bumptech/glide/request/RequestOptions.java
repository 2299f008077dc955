// Stand-in for Glide's RequestOptions: the concrete options class (Glide's own library does not
// run here).
package com.bumptech.glide.request;

public class RequestOptions extends BaseRequestOptions<RequestOptions> {
}
