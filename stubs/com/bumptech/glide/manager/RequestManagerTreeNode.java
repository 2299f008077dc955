// Stand-in for Glide's RequestManagerTreeNode (Glide's own library does not run here).
package com.bumptech.glide.manager;

public interface RequestManagerTreeNode {
}
