package com.teltavel.plugin.floating;

/**
 * Builds a new instance each time construct is called.
 */
public interface ObjectFactory<T> {

    T construct();
}
