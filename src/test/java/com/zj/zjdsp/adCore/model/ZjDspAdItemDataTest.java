/*
 * Checks ad item parsing from JSON. Id, image and click action are filled in, and valid_duration
 * defaults to 5 when absent. The empty card_info still builds a card, while the given video and
 * layout are expected to stay null.
 */
package com.zj.zjdsp.adCore.model;

import static org.junit.Assert.*;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZjDspAdItemDataTest {

    @Test
    public void fromJson() throws Exception {
        ZjDspAdItemData item = new ZjDspAdItemData(new JSONObject("{ad_item_id: 'i', image: 'u', "
                + "card_info: {}, video: 'v', click_action: {type: 'App', apk_url: 'a'}, layout: []}"));
        assertEquals("i u 5 App a", item.ad_item_id + " " + item.image + " " + item.valid_duration
                + " " + item.adAction.type + " " + item.adAction.apk_url);
        assertTrue(item.adCard != null && item.video == null && item.adLayout == null);
    }
}
