/*
 * Empty base type that row classes can extend.
 */
package com.hikvision.ivms87a0.http.bean;

public class BaseRow {
}
