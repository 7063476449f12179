package com.hikvision.ivms87a0.function.feedback.bean;

import com.hikvision.ivms87a0.http.bean.BaseRow;

/**
 * A partner (service provider) of the user's company, one row of getPartnerList.
 */
public class Partner extends BaseRow {

    private String partnerId;
    private String partnerName;
    private String clientId;

    public String getPartnerId() {
        return partnerId;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public String getClientId() {
        return clientId;
    }
}
