package com.teltavel.plugin.iiii;

/**
 * Empty superclass of Da.
 */
public class Ea {
}
