// Stand-in for Glide's RequestManagerTreeNode (no served package has these names).
package com.teltavel.plugin.floating;

public interface RequestManagerTreeNode {
}
