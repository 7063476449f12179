/*
 * Declares an empty class with no fields or methods.
 */
package com.hikvision.ivms87a0.function.history.record.bean;

public class ObjHistoryRecordBase
{
}
