package com.hikvision.ivms87a0.function.first.bean;

/**
 * One home-screen card module ("1" passenger flow, "2" customer groups, "3" evaluation, "4" nearby
 * stores, "5" store list). isAdd is "1" when the card is shown; moduleSortNo is its place from 0.
 */
public class AddedModuleBean {

    private String moduleCode;
    private String moduleName;
    private String isAdd;
    private int moduleSortNo;

    public String getModuleCode() {
        return moduleCode;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setIsAdd(String isAdd) {
        this.isAdd = isAdd;
    }

    public void setModuleSortNo(int moduleSortNo) {
        this.moduleSortNo = moduleSortNo;
    }
}
