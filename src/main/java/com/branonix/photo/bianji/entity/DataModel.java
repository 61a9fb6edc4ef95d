/*
 * A record saved through LitePal, with public fields for a title, image, description and film
 * details. getItemType returns pos, so pos also serves as the item type.
 */
package com.branonix.photo.bianji.entity;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class DataModel extends LitePalSupport implements Serializable {
    public long id;
    public int pos;
    public String title;
    public String img;
    public String des;
    public String locationName;
    public String movieType;
    public String movieContentType;
    public String rating;
    public String actors;
    public String directors;
    public String content;


    public int getItemType() {
        return pos;
    }
}
