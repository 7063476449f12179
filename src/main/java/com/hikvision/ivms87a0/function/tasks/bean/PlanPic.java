/*
 * Plain mutable holder for one picture record: a resourceId, two URL strings in urlBig and
 * urlSmall, and a uuId. Every field starts as null and has only a getter and a setter, with no
 * checks.
 */
package com.hikvision.ivms87a0.function.tasks.bean;

public class PlanPic {
    private String resourceId;
    private String urlBig;
    private String urlSmall;
    private String uuId;

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getUrlBig() {
        return urlBig;
    }

    public void setUrlBig(String urlBig) {
        this.urlBig = urlBig;
    }

    public String getUrlSmall() {
        return urlSmall;
    }

    public void setUrlSmall(String urlSmall) {
        this.urlSmall = urlSmall;
    }

    public String getUuId() {
        return uuId;
    }

    public void setUuId(String uuId) {
        this.uuId = uuId;
    }
}
