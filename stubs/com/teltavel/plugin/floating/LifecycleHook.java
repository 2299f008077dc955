// Stand-in for Glide's Lifecycle (no served package has these names).
package com.teltavel.plugin.floating;

public interface LifecycleHook {
}
