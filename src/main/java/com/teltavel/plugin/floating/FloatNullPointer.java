/*
 * A NullPointerException subtype with no extra members, distinguished only by type.
 */
package com.teltavel.plugin.floating;

public class FloatNullPointer extends NullPointerException {
}
