/*
 * Plain holder for a name and an integer defen value, with no behaviour of its own.
 */
package com.hikvision.ivms87a0.function.find.bean;

public class StorePaihangObj {
	public String name;
	public int defen;
}
