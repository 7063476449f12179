/*
 * Holds a DeployDdefenceObj together with two strings, newSpell and oldText.
 */
package com.hikvision.ivms87a0.function.deployddefence.bean;

public class SortModel {
    public String newSpell;
    public String oldText;
    public DeployDdefenceObj deployDdefenceObj;
}
