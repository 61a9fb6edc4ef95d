/*
 * Holds a title, a thumbnail address and a video address for each cooking video, plus a fixed list
 * of the videos the tab shows.
 */
package com.branonix.photo.bianji.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A cooking video of the recipes tab.
 */
public class VideoModel {
    public String title;
    public String img;
    public String url;

    public VideoModel(String title, String img, String url) {
        this.title = title;
        this.img = img;
        this.url = url;
    }

    /** A new list on each call. */
    public static List<VideoModel> getVideos() {
        // Video n has its thumbnail at n.jpg and its video at n.mp4 under the same base. A new
        // entry must follow that numbering.
        String base = "https://example.com/video/";
        List<VideoModel> list = new ArrayList<>();
        list.add(new VideoModel("番茄炒蛋的家常做法", base + "1.jpg", base + "1.mp4"));
        list.add(new VideoModel("红烧肉软糯不腻的秘诀", base + "2.jpg", base + "2.mp4"));
        list.add(new VideoModel("十分钟学会宫保鸡丁", base + "3.jpg", base + "3.mp4"));
        list.add(new VideoModel("清蒸鲈鱼鲜嫩入味", base + "4.jpg", base + "4.mp4"));
        list.add(new VideoModel("手工饺子从和面开始", base + "5.jpg", base + "5.mp4"));
        list.add(new VideoModel("麻婆豆腐麻辣鲜香", base + "6.jpg", base + "6.mp4"));
        // Callers may change the returned list freely, because each call builds a fresh one.
        return list;
    }
}
