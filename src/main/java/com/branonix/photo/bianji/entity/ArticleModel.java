/*
 * A serializable article entry holding an image address, a title, a summary paragraph, a time
 * string and a relative text-file path, plus a static factory that builds a fixed list of ten
 * entries. Callers read the public fields directly. getData builds a new ArrayList on every call,
 * so a caller can change its copy without affecting later calls. getItemType always returns 0, so
 * every article reports the same item type.
 */
package com.branonix.photo.bianji.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ArticleModel implements Serializable {
    public String img;
    /**
     * title2 holds a full summary paragraph, not a short subtitle; every entry built in getData
     * follows this.
     */
    public String title;
    public String title2;
    /**
     * Every entry created in getData passes an empty string here, so time is "" rather than null
     * for those articles.
     */
    public String time;
    /**
     * This is a relative path such as "a1/t1.txt". Entries in getData are numbered t1 to t10 in
     * list order.
     */
    public String filePath;
    /**
     * This is a fixed 0 whatever the fields hold. DataModel instead returns its pos field.
     */
    public int getItemType(){
        return 0;
    };
    /**
     * The arguments are stored as given, with no null or format checks.
     */
    public ArticleModel(String img, String title, String title2, String time, String filePath) {
        this.img = img;
        this.title = title;
        this.title2 = title2;
        this.time = time;
        this.filePath=filePath;
    }

    /**
     * List order is fixed and index i holds file "a1/t(i+1).txt". For example, index 0 maps to
     * a1/t1.txt and index 9 maps to a1/t10.txt.
     */
    public static List<ArticleModel> getData(){
        List<ArticleModel> list=new ArrayList<>();
        // The arguments are, in order: image address, title, summary stored in title2, empty time,
        // and text-file path.
        list.add(new ArticleModel(
                "https://pics0.baidu.com/feed/caef76094b36acaf0afd5abf5cffb41c01e99c02.jpeg@f_auto?token=bc221fba2eacc400a6cb1f8c736bb32e",
                "分享几个手机怎么拍照识别文字方法给你",
                "随着科技快速发展，手机的功能越来越丰富，基本带上一部手机你就可以解决很多生活问题。以前我们常常需要很多时间去翻找和查询纸质资料，但是现在我们已经可以使用拍照识别文字技术来保存和查询纸质资料了。那么手机怎么拍照识别文字呢，好奇的朋友可以跟随我往下看三个好用的方法。",
                "",
                "a1/t1.txt"
        ));

        // This title ends with a trailing space, as does the next entry's title; the space is
        // stored as part of the string.
        list.add(new ArticleModel(
                "https://p9.itc.cn/images01/20220616/f8b64e52b6564ec1beac1310456e634a.jpeg",
                "手机相机不仅可以用来拍照，左上角还隐藏多个功能，你发现了吗？ ",
                "大家好，欢迎来到科技熊，我们都知道用手机相机去拍照或者是录视频，实际在我们手机的相机左上角还隐藏着多个功能，比如说像照片扫描或者是身份证扫描可以说是非常实用，今天我就给大家详细的分享一下这些功能该怎么操作，让我们一起来看一下。",
                "",
                "a1/t2.txt"
        ));

        list.add(new ArticleModel(
                "https://p4.itc.cn/images01/20230727/1f19fe9aecd249269dd5484cf7f666dc.jpeg",
                "拍照图片识别数量技巧，这个方法不要错过 ",
                "随着科技的发展和人们对于便捷生活的需求，拍照图片识别数量技巧逐渐成为了一种重要的技术。如今，人们可以通过手机、相机等设备随时随地拍摄照片，并通过拍照识别的方法来获取其中的数量信息。本文将介绍一些拍照识别的方法。",
                "",
                "a1/t3.txt"
        ));

        list.add(new ArticleModel(
                "https://nimg.ws.126.net/?url=http%3A%2F%2Fdingyue.ws.126.net%2F2024%2F0315%2Fefb62f41j00sadv800028d000v900kup.jpg&thumbnail=660x2147483647&quality=80&type=jpg",
                "图片识别的工具有哪些？这些教你拍照扫描识物",
                "图片识别的工具有哪些？由于智能手机的普及，现在的用户不再局限于通过扫描二维码才能获取到各种不同的信息，以及ocr技术的发展，用户只需要用手中的手机一键扫描可以识别物品，用户通过扫描物体，可以获得与该物体相关的百科、资讯等小常识或趣闻，帮助用户更好地了解该物体。下面就是小编力荐的几款好用扫描识物工具，有需要的小伙伴们不妨来看看吧！",
                "",
                "a1/t4.txt"
        ));

        list.add(new ArticleModel(
                "https://pics0.baidu.com/feed/bd315c6034a85edf4de91694004abe28dc5475ce.png@f_auto?token=781d5b663b0999097b806da4414f22da",
                "手机如何拍图识别文字？这几种拍图识别文字方法教给大家",
                "随着网络科技越来越发达，手机功能覆盖面越来越广泛，可谓带着一部手机就可以行走天下。以前拿到纸质版的资料、图片资料需要转成电子版资料的时候，我们常常需要手动输出，浪费时间精力，但是现在随着科技发展我们已经可以做到拍照识别文字了。那么拍图识别文字怎么弄呢，好奇的小伙伴可以跟着我往下看方法介绍哦。",
                "",
                "a1/t5.txt"
        ));

        list.add(new ArticleModel(
                "http://news.sznews.com/pic/2022-05/25/32a954d7-c43c-41fa-9046-c551cfc0ab9a.png",
                "今日头条优化图片识别功能，为视障人士解决读图难题",
                "今日头条于近日上线图片识别功能。通过人工智能技术，平台可以自动识别图片内容，生成描述语句并为用户语音播报。该功能解决了视障人士在线获取资讯时的读图难题。",
                "",
                "a1/t6.txt"
        ));

        list.add(new ArticleModel(
                "https://pics3.baidu.com/feed/730e0cf3d7ca7bcb5d9cf09d92c9d666f424a8e6.jpeg@f_auto?token=bd3fdec808e79392ddf055c24f8284c9&s=B322F005EA63560F839233D3030010BC",
                "不管什么手机，打开相机功能，不认识的东西照一下，立马就能了解",
                "当我们看到说明书上的英文字、街上一颗不知名的树，或者一本书、一部没有电影名的海报，一个不认识的字，想要查看一件商品的价格。不管什么手机，打开相机功能，不认识的东西照一下，1秒钟就知道，你们都会用吗？",
                "",
                "a1/t7.txt"
        ));

        list.add(new ArticleModel(
                "https://p9-dcd-sign.byteimg.com/tos-cn-i-qvj2lq49k0/d45cfa73a2c7457db0bcb8ceb1185f9d~noop.webp?lk3s=125a4689&x-expires=1717863501&x-signature=6EoX3T0s6NmQPf%2BcrXvcDVw5XLI%3D",
                "3个文字识别工具，一键拍照上传图片，轻松提取文字信息",
                "通过使用OCR工具，可以快速、准确地将图片中的文字提取出来。给大家分享3个我常用的文字识别工具，一键拍照/上传图片识别，帮你轻松高效地提取文字信息！",
                "",
                "a1/t8.txt"
        ));

        list.add(new ArticleModel(
                "https://t11.baidu.com/it/fm=173&fmt=auto&h=352&img_JPEG=&s=9FC7A444C2F0C4760A2C14180300C0D1&u=2832342277%2C3345029344&w=548",
                "中国最强黑科技人脸识别技术2秒识别，生活中哪些地方应用了？",
                "人脸识别技术是指利用分析比较的计算机技术识别人脸，是用摄像机或摄像头采集含有人脸的图像或视频流，并自动在图像中检测和跟踪人脸，进而对检测到的人脸进行面部的一系列相关技术，通常也叫做人像识别、面部识别。人脸识别技术还包括人脸追踪侦测，自动调整影像放大，夜间红外侦测，自动调整曝光强度等技术。人脸识别技术，即便遇上雾霾天气，在城市监控摄像头里，依然可以看清楚车身颜色、车牌以及人脸细节。",
                "",
                "a1/t9.txt"
        ));
        list.add(new ArticleModel(
                "https://nimg.ws.126.net/?url=http%3A%2F%2Fdingyue.ws.126.net%2F2021%2F0415%2F94303062j00qrle1h005cc001jk00v9m.jpg&thumbnail=660x2147483647&quality=80&type=jpg",
                "用拍照或上传图片等方式进行车牌识别",
                "基于OCR识别技术，车牌定位凹凸字体处理二进制字符切割等一系列过程，来识别车牌号码，是扫描识别车牌或手机端识别车牌的技术核心，例如手机端车牌识别、摄像头车牌识别等。",
                "",
                "a1/t10.txt"
        ));

        // The list always holds ten entries, so callers indexing into it can rely on positions 0
        // to 9.
        return list;
    }


}
