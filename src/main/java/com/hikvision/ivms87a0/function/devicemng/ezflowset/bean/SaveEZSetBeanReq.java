/*
 * Write-only request body that saves a camera's counting-line setup. It sends the same scale,
 * angle and offset strings that GetEZSetBeanRes.DataBean returns, plus the line and its direction
 * as two nested pairs of points. Every value is a string, coordinates included, so callers must
 * format their numbers before setting them.
 */
package com.hikvision.ivms87a0.function.devicemng.ezflowset.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 保存萤石客流计数线配置请求体；坐标为画面宽高的比例
 */
public class SaveEZSetBeanReq extends BaseHttpBean {
    private String resourceId;
    private String scale;
    private String angle;
    private String offset;
    private DirectionBean direction;
    private LineBean line;

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public void setAngle(String angle) {
        this.angle = angle;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public void setDirection(DirectionBean direction) {
        this.direction = direction;
    }

    public void setLine(LineBean line) {
        this.line = line;
    }

    /**
     * 进入方向：从 (x1, y1) 指向 (x2, y2)
     */
    public static class DirectionBean {
        /**
         * Both points use the same ratio coordinates as the line. For example, a direction
         * straight down across a horizontal line in mid-frame could run from ("0.5", "0.4") to
         * ("0.5", "0.6").
         */
        private String x1;
        private String y1;
        private String x2;
        private String y2;

        public void setX1(String x1) {
            this.x1 = x1;
        }

        public void setY1(String y1) {
            this.y1 = y1;
        }

        public void setX2(String x2) {
            this.x2 = x2;
        }

        public void setY2(String y2) {
            this.y2 = y2;
        }
    }

    /**
     * 计数线两端点
     */
    public static class LineBean {
        /**
         * For a horizontal line across the middle of the frame, y1 and y2 are both "0.5", x1 is
         * "0" and x2 is "1".
         */
        private String x1;
        private String y1;
        private String x2;
        private String y2;

        public void setX1(String x1) {
            this.x1 = x1;
        }

        public void setY1(String y1) {
            this.y1 = y1;
        }

        public void setX2(String x2) {
            this.x2 = x2;
        }

        public void setY2(String y2) {
            this.y2 = y2;
        }
    }
}
