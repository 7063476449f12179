package com.hikvision.ivms87a0.application;

import com.hikvision.ivms87a0.function.sign.contacts.bean.SortModel;

import java.util.List;

/**
 * In-memory hand-over between the attendance-group screens, reached as
 * RoboApp.getInstance().persistenceClass: the users and the managers picked so far. Each list is
 * null until a picker screen stores one, and the screens set it back to null when done.
 */
public class PersistenceClass {

    /** Users picked in SignCheckedUserActivity and the screens it leads to. */
    public List<SortModel> SignCheckedUserActivity;

    /** Managers picked in SignCheckedManagerActivity and the screens it leads to. */
    public List<SortModel> SignCheckedManegerActivity;
}
