/*
 * Declares an empty public class with no fields or methods.
 */
package com.veldazo.videostatus.nothing;

public class Placeholder {
}
