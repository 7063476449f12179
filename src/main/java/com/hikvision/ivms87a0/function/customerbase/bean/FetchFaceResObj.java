/*
 * Reply of the face overview, carried whole to the detail screen through an Intent. Java
 * serialization needs every object reachable from it to be serializable, so each nested bean
 * implements Serializable, and the lists the reply is read into must be serializable as well.
 */
package com.hikvision.ivms87a0.function.customerbase.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.io.Serializable;
import java.util.List;

/**
 * 客群概况返回（fetchFaceData）：总人数、会员数、回头客数，年龄分布（少年、青年、中年、老年
 * 四段，按此顺序）与性别分布（女、男）。可序列化，随 Intent 交给客群明细页。
 */
public class FetchFaceResObj extends BaseHttpBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * The three counts are ints, so a field missing from the reply reads as 0.
         */
        private int totalnum;
        private int member;
        private int repeat;
        /**
         * Both lists are null when the reply lacks them; the getters return the stored lists
         * themselves, so changes made through them change this object.
         */
        private List<AgedataBean> agedata;
        private List<SexdataBean> sexdata;

        public int getTotalnum() {
            return totalnum;
        }

        public int getMember() {
            return member;
        }

        public int getRepeat() {
            return repeat;
        }

        public List<AgedataBean> getAgedata() {
            return agedata;
        }

        public List<SexdataBean> getSexdata() {
            return sexdata;
        }

        public static class AgedataBean implements Serializable {
            private String name;
            private int value;

            public String getName() {
                return name;
            }

            public int getValue() {
                return value;
            }
        }

        /**
         * Only value has a getter, so outside this class an entry can be told apart only by its
         * position in the list.
         */
        public static class SexdataBean implements Serializable {
            private String name;
            private int value;

            public int getValue() {
                return value;
            }
        }
    }
}
