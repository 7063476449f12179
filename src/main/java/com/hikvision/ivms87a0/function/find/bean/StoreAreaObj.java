/*
 * Pairs a storeId with an arearId as plain public strings, with no behaviour of its own.
 */
package com.hikvision.ivms87a0.function.find.bean;

/**
 * 
 * @description 区域和门店的结合
 * 
 */
public class StoreAreaObj {
	public String storeId;
	public String arearId;
}
