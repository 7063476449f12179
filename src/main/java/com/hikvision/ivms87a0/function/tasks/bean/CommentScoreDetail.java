/*
 * Parcelable score record for one evaluation group, holding the group's ID, name, two int scores
 * and sort key plus a nested list of per-item scores. The outer object writes its items with
 * writeTypedList and reads them back with createTypedArrayList using Item.CREATOR, so each Item is
 * flattened through its own writeToParcel. Both classes keep their read order identical to their
 * write order, so a new field must be added at the same position in both methods.
 */
package com.hikvision.ivms87a0.function.tasks.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 一个考评项分组的得分及其下各考评项得分
 */
public class CommentScoreDetail implements Parcelable {
    private String groupId;
    private String groupName;
    private int groupScore;
    private int groupValidScore;
    private String groupSortNo;
    /**
     * A null list is written as a null marker, and createTypedArrayList returns null for it, so an
     * absent item list survives a round trip as null rather than as an empty list.
     */
    private List<Item> items;

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getGroupScore() {
        return groupScore;
    }

    public int getGroupValidScore() {
        return groupValidScore;
    }

    public String getGroupSortNo() {
        return groupSortNo;
    }

    public List<Item> getItems() {
        return items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.groupId);
        dest.writeString(this.groupName);
        dest.writeInt(this.groupScore);
        dest.writeInt(this.groupValidScore);
        dest.writeString(this.groupSortNo);
        // Must stay last to match the constructor, which reads the list after the five scalar
        // fields.
        dest.writeTypedList(this.items);
    }

    public CommentScoreDetail() {
    }

    protected CommentScoreDetail(Parcel in) {
        this.groupId = in.readString();
        this.groupName = in.readString();
        this.groupScore = in.readInt();
        this.groupValidScore = in.readInt();
        this.groupSortNo = in.readString();
        // Builds a new ArrayList of Items, so the rebuilt object never shares its list with the
        // one that was written.
        this.items = in.createTypedArrayList(Item.CREATOR);
    }

    public static final Parcelable.Creator<CommentScoreDetail> CREATOR = new Parcelable.Creator<CommentScoreDetail>() {
        @Override
        public CommentScoreDetail createFromParcel(Parcel source) {
            return new CommentScoreDetail(source);
        }

        @Override
        public CommentScoreDetail[] newArray(int size) {
            return new CommentScoreDetail[size];
        }
    };

    /**
     * 考评项得分
     */
    public static class Item implements Parcelable {
        private String itemId;
        private String itemName;
        private String itemSortNo;
        private int score;
        private int validScore;

        public String getItemId() {
            return itemId;
        }

        public String getItemName() {
            return itemName;
        }

        public String getItemSortNo() {
            return itemSortNo;
        }

        public int getScore() {
            return score;
        }

        public int getValidScore() {
            return validScore;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.itemId);
            dest.writeString(this.itemName);
            dest.writeString(this.itemSortNo);
            // score and validScore are written after the three strings, and Item's constructor
            // reads them in that order.
            dest.writeInt(this.score);
            dest.writeInt(this.validScore);
        }

        public Item() {
        }

        protected Item(Parcel in) {
            this.itemId = in.readString();
            this.itemName = in.readString();
            this.itemSortNo = in.readString();
            this.score = in.readInt();
            this.validScore = in.readInt();
        }

        /**
         * Used by the outer class's createTypedArrayList to rebuild each Item.
         */
        public static final Parcelable.Creator<Item> CREATOR = new Parcelable.Creator<Item>() {
            @Override
            public Item createFromParcel(Parcel source) {
                return new Item(source);
            }

            @Override
            public Item[] newArray(int size) {
                return new Item[size];
            }
        };
    }
}
