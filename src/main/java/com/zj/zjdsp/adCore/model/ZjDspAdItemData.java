/*
 * Holds one ad as parsed from its JSON object: text and image fields, a display duration, and
 * optional card, video, click-action and layout parts. Each part is built only when its key holds
 * a JSON object. The JSON constructor does not set ad_id, trade_id, zjad_id or ad_type, so these
 * stay null unless assigned elsewhere, as with the no-argument constructor.
 */
package com.zj.zjdsp.adCore.model;

import java.io.Serializable;

import org.json.JSONObject;

public class ZjDspAdItemData extends ZjDspModel implements Serializable {

    public String ad_id;
    public String ad_item_id;
    public String trade_id;
    public String zjad_id;
    public String ad_type;
    public String company_name;
    public String title;
    public String desc;
    public String logo;
    public String image;
    public String image_thumb;
    public int valid_duration;

    public ZjDspAdCardData adCard;
    public ZjDspAdVideoData video;
    public ZjDspAdActionData adAction;
    public ZjDspAdLayoutData adLayout;

    ZjDspAdItemData(JSONObject theJSON) {
        ad_item_id = getStringFrom(theJSON, "ad_item_id");
        company_name = getStringFrom(theJSON, "company_name");
        title = getStringFrom(theJSON, "title");
        desc = getStringFrom(theJSON, "desc");
        logo = getStringFrom(theJSON, "logo");
        image = getStringFrom(theJSON, "image");
        image_thumb = getStringFrom(theJSON, "image_thumb");
        // Defaults to 5 when the key is missing or its value cannot be read as an int.
        valid_duration = getIntFrom(theJSON, "valid_duration", 5);

        JSONObject adCardData = getJSONObjectFrom(theJSON, "card_info");
        if (adCardData != null) {
            adCard = new ZjDspAdCardData(adCardData);
        }

        JSONObject adVideoData = getJSONObjectFrom(theJSON, "video");
        if (adVideoData != null) {
            video = new ZjDspAdVideoData(adVideoData);
        }

        // Left null when click_action is absent, so code reading adAction must allow for null.
        JSONObject adActionData = getJSONObjectFrom(theJSON, "click_action");
        if (adActionData != null) {
            adAction = new ZjDspAdActionData(adActionData);
        }

        JSONObject adLayoutData = getJSONObjectFrom(theJSON, "layout");
        if (adLayoutData != null) {
            adLayout = new ZjDspAdLayoutData(adLayoutData);
        }
    }

    public ZjDspAdItemData() {
    }
}
