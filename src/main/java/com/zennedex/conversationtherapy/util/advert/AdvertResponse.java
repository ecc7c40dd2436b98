/*
 * Holds the four fields of one advert description, parsed from a semicolon-separated line.
 */
package com.zennedex.conversationtherapy.util.advert;

public class AdvertResponse {

    private static int COLUMN_ID = 0;
    private static int COLUMN_IMAGE = 1;
    private static int COLUMN_IMAGE_TABLET = 2;
    private static int COLUMN_LINK = 3;
    private static int COLUMN_COUNT = 4;

    String id;
    String image;
    String imageTablet;
    String link;

    /**
     * For 42;a.png;b.png;x the fields are id 42, image a.png, imageTablet b.png and link x. A
     * trailing separator gives only three parts, because split drops trailing empty strings, so it
     * is rejected.
     */
    public AdvertResponse(String string) {
        String[] response = string.split(";");
        if (response.length != COLUMN_COUNT) {
            throw new IllegalArgumentException("Wrong column count" + response.length);
        }
        id = response[COLUMN_ID];
        image = response[COLUMN_IMAGE];
        imageTablet = response[COLUMN_IMAGE_TABLET];
        link = response[COLUMN_LINK];
    }

}
