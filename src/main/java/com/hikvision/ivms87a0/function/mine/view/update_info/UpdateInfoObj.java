/*
 * Holds one release's notes: name, release time, version, build time and a list of content items.
 * Each content item has a title and picture paths. An object can only be made through Builder,
 * whose chained setters collect the values before build passes the builder to the private
 * constructor. Once built, the object has only getters. Serializable lets it travel inside an
 * Intent extra.
 */
package com.hikvision.ivms87a0.function.mine.view.update_info;

import java.io.Serializable;
import java.util.List;

/**
 * 版本信息实体类
 */

public class UpdateInfoObj implements Serializable {


    private String name;//名称
    private String time;//更新时间
    private String version;//版本
    private String buildTime;//编译时间
    private List<UpdateContent> updateContents;//更新内容

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getVersion() {
        return version;
    }

    public List<UpdateContent> getUpdateContents() {
        return updateContents;
    }

    public String getBuildTime() {
        return buildTime;
    }

    /**
     * Fields are copied by reference, so the content list is shared with the builder rather than
     * copied. Any value never set on the builder stays null.
     */
    private UpdateInfoObj(Builder builder) {
        this.name = builder.name;
        this.time = builder.time;
        this.version = builder.version;
        this.buildTime = builder.buildTime;
        this.updateContents = builder.updateContents;
    }


    /**
     * Each setter returns the same builder for chaining. Calling build again makes a new object
     * that shares the same list.
     */
    public static class Builder implements Serializable{

        private String name;//名称
        private String time;//更新时间
        private String version;//版本
        private String buildTime;//编译时间
        private List<UpdateContent> updateContents;//更新内容

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setTime(String time) {
            this.time = time;
            return this;
        }

        public Builder setVersion(String version) {
            this.version = version;
            return this;
        }

        public Builder setBuildTime(String buildTime) {
            this.buildTime = buildTime;
            return this;
        }

        public Builder setUpdateContents(List<UpdateContent> updateContents) {
            this.updateContents = updateContents;
            return this;
        }

        public UpdateInfoObj build() {
            return new UpdateInfoObj(this);
        }
    }

    /*版本内容*/
    static class UpdateContent implements Serializable{
        /**
         * These are plain public fields with no builder. Callers set title and pics directly, as
         * initData does.
         */
        public String title;
        public String[] pics;
    }
}
