/*
 * Declares an empty type with no fields or methods.
 */
package com.hikvision.ivms87a0.function.sign.footer;

public class FooterObj {
}
