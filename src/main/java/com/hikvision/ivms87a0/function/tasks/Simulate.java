/*
 * Empty public class with no fields, methods or behavior of its own.
 */
package com.hikvision.ivms87a0.function.tasks;

public class Simulate {
}
