/*
 * Holds the logged-in user's profile as received from the server and lets it travel between
 * screens as a Parcelable. writeToParcel and the Parcel constructor must handle the same five
 * strings in the same order, and CREATOR is the hook the platform uses to rebuild the object.
 */
package com.hikvision.ivms87a0.function.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.hikvision.ivms87a0.http.bean.BaseData;
import com.hikvision.ivms87a0.http.bean.BaseRow;

/**
 * Profile of the logged-in user (data of getUserById). Passed between screens as a Parcelable
 * under "USER". gender is "1" for male and "2" for female; userPic is a picture URL.
 */
public class User extends BaseData<BaseRow> implements Parcelable {

    private String name;
    private String gender;
    private String phoneNumber;
    private String email;
    private String userPic;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUserPic() {
        return userPic;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    /**
     * Written in field order; User(Parcel) reads them back in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.gender);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.email);
        dest.writeString(this.userPic);
    }

    /**
     * Builds an empty profile that is filled in field by field through the setters.
     */
    public User() {
    }

    /**
     * Must read in the exact order writeToParcel wrote. Swapping two reads would silently put, for
     * example, the email into phoneNumber, because both are plain strings.
     */
    protected User(Parcel in) {
        this.name = in.readString();
        this.gender = in.readString();
        this.phoneNumber = in.readString();
        this.email = in.readString();
        this.userPic = in.readString();
    }

    /**
     * Used by the platform to rebuild a User from a Parcel and to allocate arrays of them.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
