/*
 * Row object for GESTURE_DATA: GestureDataDao builds it from a cursor row and reads it back
 * through the getters when binding an insert or update.
 */
package com.hikvision.ivms87a0.db.litepal.table;

/**
 * greenDAO entity of table GESTURE_DATA: the gesture password (SHA-1 of the pattern) saved for
 * one user name and server address.
 */
public class GestureData {

    /**
     * A Long rather than a long, so null can mean the row has not been inserted; the DAO then
     * leaves the key unbound and stores the new row id afterwards.
     */
    private Long id;
    private String userName;
    private String serverAddr;
    private String password;

    public GestureData() {
    }

    public GestureData(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the column order _id, USER_NAME, SERVER_ADDR, PASSWORD that
     * readEntity reads at offsets 0 to 3.
     */
    public GestureData(Long id, String userName, String serverAddr, String password) {
        this.id = id;
        this.userName = userName;
        this.serverAddr = serverAddr;
        this.password = password;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getServerAddr() {
        return serverAddr;
    }

    public void setServerAddr(String serverAddr) {
        this.serverAddr = serverAddr;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
