// Stand-in for Glide's Key, a request signature (no served package has these names).
package com.teltavel.plugin.floating;

public interface SignatureKey {
}
